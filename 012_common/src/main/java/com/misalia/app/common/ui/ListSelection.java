package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.RowSource;

/**
 * The selected item of a model's list, which a list or combo box shows and sets (see
 * {@link ListSelectionHelper}).
 */
public class ListSelection<T> extends ListSelectionHelper<T> implements RowSource<T> {

    public ListSelection(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }

    public ListSelection(UiModel owner, SingleSelectionListModel list, Condition condition) {
        super(owner, list, condition);
    }
}
