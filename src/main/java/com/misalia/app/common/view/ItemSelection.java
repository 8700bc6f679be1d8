package com.misalia.app.common.view;

import com.misalia.app.common.list.SingleSelectionListModel;

/**
 * The items of a list with the one selected, as a combo box binds to them.
 */
public interface ItemSelection<T> extends SingleSelectionListModel<T> {
}
