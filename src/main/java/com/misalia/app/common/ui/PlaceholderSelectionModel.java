package com.misalia.app.common.ui;

import com.misalia.app.common.list.NoneOptionListModel;
import com.misalia.app.common.list.SingleSelectionListModel;

/**
 * The items of another selection list with a "none" entry first, so that the user can pick
 * nothing: a {@link NoneOptionListModel} as a {@link SelectionModel} (the document spec models).
 */
public class PlaceholderSelectionModel<T> extends NoneOptionListModel<T> implements SelectionModel<T> {

    public PlaceholderSelectionModel(SingleSelectionListModel<T> items) {
        super(items);
    }

    public PlaceholderSelectionModel(SingleSelectionListModel<T> items, Object noneOption) {
        super(items, noneOption);
    }
}
