package com.misalia.app.common.model;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * The selected item of a model's list, which a list or combo box shows and sets (see
 * {@link ListSelectionHelper}).
 */
public class SelectionRowSource<T> extends ListSelectionHelper<T> implements RowSource<T> {

    public SelectionRowSource(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }

    /** The selection of a list source's list (the list itself where it is one). */
    public SelectionRowSource(UiModel owner, com.misalia.app.common.binding.ListSource source) {
        this(owner, source instanceof SingleSelectionListModel ? (SingleSelectionListModel) source
                : new com.misalia.app.common.list.SelectableListModel(source));
    }

    public SelectionRowSource(UiModel owner, SingleSelectionListModel list, Condition condition) {
        super(owner, list, condition);
    }
}
