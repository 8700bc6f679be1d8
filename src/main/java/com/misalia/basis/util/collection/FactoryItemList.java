package com.misalia.basis.util.collection;

import java.io.Serializable;

/**
 * A {@link ManagedList} whose new items come from an {@link ElementFactory}; its
 * {@link ListListener} hears every item added.
 */
public class FactoryItemList<T> extends ManagedList<T> {

    private final ListListener<T> listener;

    public FactoryItemList(ElementFactory<T> factory) {
        this(factory, null);
    }

    @SuppressWarnings("unchecked")
    public FactoryItemList(ElementFactory<T> factory, ListListener<T> listener) {
        super((ItemFactory<T> & Serializable) () -> (T) factory.create());
        this.listener = listener;
    }

    @Override
    protected void added(int index, T item) {
        if (this.listener != null) {
            this.listener.onChange(this, index, item);
        }
    }
}
