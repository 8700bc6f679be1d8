package com.misalia.app.common.ui;

import com.misalia.app.common.binding.ListSource;

/**
 * Makes a list's model for the current key (see {@link ListSource}); the key may also be given as
 * getItems.
 */
public interface ListSupplier<T> extends ListSource<T> {

    @Override
    default Object getSource() {
        return getItems();
    }

    default Object getItems() {
        return get();
    }

    /** The key, as the period unit editor's list suppliers give it. */
    default Object get() {
        return getSelectedValue();
    }
}
