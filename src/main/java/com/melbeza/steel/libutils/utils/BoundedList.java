/*
 * ArrayList that consults an OverflowListener whenever an add would push its size past the
 * capacity, letting the listener decide whether the element goes in. Without a listener the
 * capacity is not enforced.
 */
package com.melbeza.steel.libutils.utils;

import java.util.ArrayList;

public class BoundedList<E> extends ArrayList<E> {

    private int capacity;

    /**
     * Transient, so it is left out when the list is serialized and is null after deserialization.
     */
    private transient OverflowListener overflowListener;

    public BoundedList(int capacity) {
        super();
        this.capacity = capacity;
    }

    public interface OverflowListener {

        boolean onOverflow();

    }

    public void setOverflowListener(OverflowListener overflowListener) {
        this.overflowListener = overflowListener;
    }

    @Override
    public boolean add(E object) {

        boolean next = true;
        // With capacity 3 and size 3, 4 > 3 asks the listener; a false answer drops the element.
        if (size() + 1 > capacity && overflowListener != null) {
            next = overflowListener.onOverflow();
        }

        if (next) {
            return super.add(object);
        } else {
            // Returns true even when the element was dropped, so callers cannot tell from the
            // result.
            return true;
        }
    }

    @Override
    public void add(int location, E object) {

        boolean next = true;
        if (size() + 1 > capacity && overflowListener != null) {
            next = overflowListener.onOverflow();
        }

        if (next) {
            // When the listener refuses, the element is discarded and the void signature gives no
            // signal.
            super.add(location, object);
        }

    }


}
