package com.misalia.basis.util.collection;

/**
 * An item list whose new items come from an {@link ElementFactory}; its listener hears every item
 * added.
 */
public class FactoryItemList<T> extends ItemList<T> {

    private final ElementFactory<T> elementFactory;
    private final ListListener<T> listener;

    public FactoryItemList(ElementFactory<T> factory) {
        this(factory, null);
    }

    public FactoryItemList(ElementFactory<T> factory, ListListener<T> listener) {
        this.elementFactory = factory;
        this.listener = listener;
    }

    /** Creates an item through the element factory, appends it and returns it. */
    @Override
    @SuppressWarnings("unchecked")
    public T addNew() {
        T item = (T) this.elementFactory.create();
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
            this.listener.onChange(this, index, item);
        }
    }
}
