package com.misalia.app.common.models;

import com.misalia.app.common.list.SingleSelectionListModel;

/**
 * The items of a list with the selected one, as the translation table editors name them: a
 * {@link SingleSelectionListModel}.
 *
 * @param <T> the type of the items.
 */
public interface RowsModel<T> extends SingleSelectionListModel<T> {
}
