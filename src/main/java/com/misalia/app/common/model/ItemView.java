package com.misalia.app.common.model;

/**
 * A list's items with the selected one, as a model hands them to its combo box, list or cell
 * editor: a {@link RowSource}.
 *
 * @param <T> the type of the items.
 */
public interface ItemView<T> extends RowSource<T> {
}
