package com.misalia.app.common.model;

import com.misalia.app.common.list.SingleSelectionListModel;

/**
 * The rows of a list with the one selected, which a row source over it selects in.
 *
 * @param <T> the type of the rows
 */
public interface RowProvider<T> extends SingleSelectionListModel<T> {
}
