package com.misalia.app.common.ui;

import com.misalia.app.common.model.ModelFactory;

/**
 * Makes the table that a holder ({@link com.misalia.app.common.ui.LazyHolder}) keeps for it: a
 * {@link ModelFactory}; create(key) gives the table.
 *
 * @param <T> the type of the row objects.
 */
public interface TableModelFactory<T> extends ModelFactory<Object>, com.misalia.app.common.binding.ItemFactory {

    /** The table made for the key (see {@link ModelFactory#create(Object)}). */
    @Override
    default Object create(Object key) {
        return createList(key);
    }
}
