package com.melbeza.steel.libutils.utils;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 弱引用列表：迭代时已被回收的元素为 null
 */
public class WeakList<T> extends AbstractCollection<T> {
    private final List<WeakReference<T>> references = new ArrayList<>();

    @Override
    public boolean add(T item) {
        return references.add(new WeakReference<>(item));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterator<T> iterator() {
        return new WeakListIterator(this, references.iterator());
    }

    @Override
    public int size() {
        return references.size();
    }

    Object unwrap(WeakReference reference) {
        return reference == null ? null : reference.get();
    }
}
