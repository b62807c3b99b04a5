/*
 * Iterator over a WeakList's reference iterator: next passes each stored WeakReference through
 * weakList.unwrap.
 */
package com.melbeza.steel.libutils.utils;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Wraps iterator to unwrap elements.
 *
 */
class WeakListIterator implements Iterator {

    final WeakList weakList;
    final Iterator referenceIterator;

    WeakListIterator(WeakList weakList, Iterator referenceIterator) {
        this.weakList = weakList;
        this.referenceIterator = referenceIterator;
    }

    @Override
    public boolean hasNext() {
        // Counts stored references, whatever unwrap returns for them.
        return referenceIterator.hasNext();
    }

    @Override
    public Object next() {
        return weakList.unwrap((WeakReference) referenceIterator.next());
    }

    @Override
    public void remove() {
        // Removes the current reference from the underlying collection.
        referenceIterator.remove();
    }
}
