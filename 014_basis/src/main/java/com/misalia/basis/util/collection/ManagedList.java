package com.misalia.basis.util.collection;

import java.util.ArrayList;

/**
 * A list that creates its new items through its factory and tells its listener of every item
 * added, created or not.
 */
public class ManagedList<T> extends ArrayList<T> implements ReadableList<T> {

    private final ItemFactory<T> factory;
    private final ManagedListListener<T> listener;

    public ManagedList(ItemFactory<T> factory) {
        this(factory, null);
    }

    public ManagedList(ItemFactory<T> factory, ManagedListListener<T> listener) {
        this.factory = factory;
        this.listener = listener;
    }

    /** Creates an item through the factory, appends it and returns it. */
    public T addNew() {
        T item = this.factory.create();
        add(item);
        return item;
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

    private void added(int index, T item) {
        if (this.listener != null) {
            this.listener.onItemAdded(this, index, item);
        }
    }
}
