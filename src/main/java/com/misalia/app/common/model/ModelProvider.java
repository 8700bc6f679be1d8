package com.misalia.app.common.model;

import com.misalia.app.common.list.SingleSelectionListModel;

/**
 * The items of a list with one selected, as a model's cache hands it out (a
 * {@link ListModelAdapter}); a list view or choice binds it.
 *
 * @param <T> the type of the items.
 */
public interface ModelProvider<T> extends SingleSelectionListModel<T> {
}
