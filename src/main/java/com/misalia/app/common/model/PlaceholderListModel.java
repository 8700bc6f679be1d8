package com.misalia.app.common.model;

import com.misalia.app.common.list.SingleSelectionListModel;

/**
 * The items of a list with one more entry in front that stands for none: an
 * {@link OptionalSelectionModel}.
 *
 * @param <T> the type of the items.
 */
public class PlaceholderListModel<T> extends OptionalSelectionModel<T> implements SelectableList<T> {

    public PlaceholderListModel(SingleSelectionListModel<T> items) {
        super(items);
    }

    public PlaceholderListModel(SingleSelectionListModel<T> items, Object noneOption) {
        super(items, noneOption);
    }
}
