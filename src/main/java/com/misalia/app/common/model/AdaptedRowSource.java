package com.misalia.app.common.model;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.ListSelection;

/**
 * The selection in a list source's items, as a row source of a model: it may be changed while the
 * owner is editable, or, where a condition is given, while the condition holds.
 *
 * @param <T> the type of the items.
 */
public class AdaptedRowSource<T> extends ListSelection<T> {

    public AdaptedRowSource(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }

    public AdaptedRowSource(UiModel owner, SingleSelectionListModel list, Condition condition) {
        super(owner, list, condition);
    }
}
