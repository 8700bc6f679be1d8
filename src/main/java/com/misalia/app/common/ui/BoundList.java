package com.misalia.app.common.ui;

import com.misalia.app.common.list.SingleSelectionListModel;

/**
 * A list that a binding keeps for a model, with its selected item (a {@link ListBinding}): a
 * {@link BoundSelectionModel} shows it in a combo box.
 */
public interface BoundList<T> extends SingleSelectionListModel<T> {
}
