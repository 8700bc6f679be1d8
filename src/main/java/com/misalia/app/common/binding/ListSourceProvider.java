package com.misalia.app.common.binding;

import javax.swing.ListModel;

/**
 * Makes the list model of a list for the key it follows (the forms or names to pick from): a
 * {@link ListSource} of the forms and admin models. The model may also be
 * given as {@link #build()}.
 */
public interface ListSourceProvider<T> extends ListSource<T> {

    @Override
    default ListModel createModel() {
        return build();
    }

    default ListModel build() {
        throw new UnsupportedOperationException(getClass().getName() + " makes no list");
    }
}
