package com.misalia.basis.util.collection;

import java.util.Collection;

/**
 * An item list that creates its new items through its factory and tells its listener of every
 * item added, created or not.
 */
public class ManagedList<T> extends ItemList<T> implements ReadableList<T> {

    private final ManagedListListener<T> listener;

    public ManagedList(ItemFactory<T> factory) {
        this(factory, null);
    }

    public ManagedList(ItemFactory<T> factory, ManagedListListener<T> listener) {
        super(factory, null);
        this.listener = listener;
    }

    @Override
    public boolean add(T item) {
        super.add(item);
        added(size() - 1, item);
        return true;
    }

    @Override
    public void add(int index, T item) {
        super.add(index, item);
        added(index, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean addAll(Collection<? extends T> items) {
        Object[] array = items.toArray();
        for (Object item : array) {
            add((T) item);
        }
        return array.length != 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean addAll(int index, Collection<? extends T> items) {
        Object[] array = items.toArray();
        for (int i = 0; i < array.length; i++) {
            add(index + i, (T) array[i]);
        }
        return array.length != 0;
    }

    /** Called after item was added at index. */
    protected void added(int index, T item) {
        if (this.listener != null) {
            this.listener.onItemAdded(this, index, item);
        }
    }
}
