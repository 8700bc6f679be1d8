package com.misalia.basis.util.collection;

import java.util.ArrayList;

/**
 * A list of the items of a model.
 */
public class ItemList<T> extends ArrayList<T> implements ItemCollection<T> {

    /** The form that lists were serialized in before the selected item was kept. */
    private static final long serialVersionUID = 5416304563509226964L;

    private final ItemFactory<T> factory;
    private final ItemListAdapter<T> adapter;

    public ItemList() {
        this(null, null);
    }

    /** The factory creates the items of addNew; the adapter hears every removal. */
    public ItemList(ItemFactory<T> factory, ItemListAdapter<T> adapter) {
        this.factory = factory;
        this.adapter = adapter;
    }

    /** The item selected in a view of the list, or null. */
    private transient T selectedItem;

    public T getSelectedItem() {
        return this.selectedItem;
    }

    public void setSelectedItem(T item) {
        this.selectedItem = item;
    }

    /** Whether addNew can create items: the list has a factory. */
    public boolean canAddNew() {
        return this.factory != null;
    }

    /** Creates an item through the factory, appends it and returns it. */
    public T addNew() {
        T item = this.factory.create();
        add(item);
        return item;
    }

    @Override
    public T remove(int index) {
        T item = super.remove(index);
        if (this.adapter != null) {
            this.adapter.onRemove(this, index, item);
        }
        return item;
    }

    @Override
    public boolean remove(Object item) {
        int index = indexOf(item);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }
}
