package com.misalia.app.common.binding;

import com.misalia.app.common.list.SingleSelectionListModel;

/**
 * A list model with one selected item, as an editor's selection properties take it: a list that
 * follows its source ({@link ProvidedListModel}) or a fixed one.
 */
public interface SelectionListModel<T> extends SingleSelectionListModel<T> {
}
