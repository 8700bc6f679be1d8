package com.misalia.app.common.model;

import com.misalia.app.common.list.NoneOptionListModel;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.ui.SelectionModel;

/**
 * The items of another selection list with a "none" entry first, so that the user can pick
 * nothing: 012's {@link NoneOptionListModel} as a {@link SelectionModel}, under the name that the
 * document spec models use.
 */
public class OptionalSelectionModel<T> extends NoneOptionListModel<T> implements SelectionModel<T> {

    public OptionalSelectionModel(SingleSelectionListModel<T> items) {
        super(items);
    }

    public OptionalSelectionModel(SingleSelectionListModel<T> items, Object noneOption) {
        super(items, noneOption);
    }
}
