package com.misalia.app.common.binding;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.ui.ListSelection;
import com.misalia.app.common.list.UiModel;

/**
 * The rows of a selectable list, offered for a combo box; enabled while the condition holds.
 *
 * @param <T> the type of the rows
 */
public class SelectionRows<T> extends ListSelection<T> {

    public SelectionRows(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }

    public SelectionRows(UiModel owner, SingleSelectionListModel list, Condition enabled) {
        super(owner, list, enabled);
    }
}
