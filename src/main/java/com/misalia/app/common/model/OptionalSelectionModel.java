package com.misalia.app.common.model;

import com.misalia.app.common.list.NoneOptionListModel;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.ui.SelectionModel;

/**
 * The items of another selection list with a "none" entry first, so that the user can pick
 * nothing: a {@link NoneOptionListModel} as a {@link SelectionModel} (the document spec models).
 */
public class OptionalSelectionModel<T> extends NoneOptionListModel<T> implements SelectionModel<T> {

    public OptionalSelectionModel(SingleSelectionListModel<T> items) {
        super(items);
    }

    public OptionalSelectionModel(SingleSelectionListModel<T> items, Object noneOption) {
        super(items, noneOption);
    }
}
