package com.misalia.app.common.ui;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.list.SelectableListModel;

/**
 * The list model of the items that a list source gives: made again when the source's key changes.
 * See {@link SelectableListModel}.
 */
public class ListBinding<T> extends SelectableListModel<T>
        implements Binding, SelectionModel<T>, com.misalia.app.common.model.SelectableList<T>,
        ListValue<T>, com.misalia.framework.ui.model.SubModel, com.misalia.app.common.binding.ValueHolder {

    public ListBinding(ListSource source) {
        super(source);
    }

    /** Whether the list is being made again, so a selection event it causes is not a user's. */
    public boolean isAdjusting() {
        return isUpdating();
    }
}
