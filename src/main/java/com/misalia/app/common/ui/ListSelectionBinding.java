package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * The selection in a list binding, owned by a model: it may be changed while the owner is editable,
 * or, where a condition is given, while the condition holds. See {@link ListSelection}.
 *
 * @param <T> the type of the items.
 */
public class ListSelectionBinding<T> extends com.misalia.app.common.uimodel.SelectionBinding<T> {

    public ListSelectionBinding(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }

    public ListSelectionBinding(UiModel owner, SingleSelectionListModel list, Condition condition) {
        super(owner, list, condition);
    }
}
