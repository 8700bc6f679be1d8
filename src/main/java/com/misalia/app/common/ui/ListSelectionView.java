package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * The selection in a list model, owned by a model: editable while the owner is (and the condition
 * holds, where one is given). See {@link ListSelection}.
 *
 * @param <T> the type of the items.
 */
public class ListSelectionView<T> extends ListSelection<T> implements SelectionView<T> {

    public ListSelectionView(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }

    public ListSelectionView(UiModel owner, SingleSelectionListModel list, Condition condition) {
        super(owner, list, condition);
    }
}
