package com.misalia.app.common.ui;

import com.misalia.app.common.list.ListSource;

/**
 * The list model of the items that a provider gives for its current key, made again when the key
 * changes (see {@link ListBinding}).
 *
 * @param <T> the type of the items.
 */
public class DynamicListSource<T> extends ListBinding<T> {

    public DynamicListSource(ListSource source) {
        super(source);
    }
}
