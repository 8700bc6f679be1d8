package com.misalia.app.common.model;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * The rows of a list model that its owner keeps, with the selected one, as a {@link RowSource}:
 * a {@link ListValueModel} of the dimension and parameter models.
 */
public class RowSourceAdapter<T> extends ListValueModel<T> {

    public RowSourceAdapter(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }

    public RowSourceAdapter(UiModel owner, SingleSelectionListModel list, Condition condition) {
        super(owner, list, condition);
    }
}
