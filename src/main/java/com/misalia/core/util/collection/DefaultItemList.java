package com.misalia.core.util.collection;

import com.misalia.basis.util.collection.ItemFactory;
import com.misalia.basis.util.collection.ItemList;

/**
 * A list of the items of a model, as the profile and label screens hold it (an empty one stands for
 * a list that is not loaded yet): an {@link ItemList}.
 */
public class DefaultItemList<T> extends ItemList<T> {

    private static final long serialVersionUID = 1L;

    public DefaultItemList() {
        super();
    }

    /** A list whose new items the factory creates. */
    public DefaultItemList(ItemFactory<T> factory) {
        super(factory, null);
    }
}
