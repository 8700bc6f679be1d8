package com.misalia.app.common.model;

import com.misalia.app.common.binding.SelectionModelWrapper;

/**
 * The list model that a screen shows for a {@link ListData}: its items and selection.
 *
 * @param <T> the type of the items
 */
public class ListDataModel<T> extends SelectionModelWrapper<T> {

    public ListDataModel(ListData<T> data) {
        super(data);
    }
}
