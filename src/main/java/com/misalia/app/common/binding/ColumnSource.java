package com.misalia.app.common.binding;

import com.misalia.app.common.list.SingleSelectionListModel;

/**
 * The choices of a table column's cell editor, with the chosen one (a participant or a user
 * account of the participant screens).
 */
public interface ColumnSource<T> extends SingleSelectionListModel<T> {
}
