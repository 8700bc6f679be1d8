package com.misalia.app.common.binding;

/**
 * The source of a bound list: the key of the list's state, made again when it changes, and the
 * list model made for it ({@link #createListModel()}).
 *
 * @param <T> the type of the items
 */
public interface ListBinding<T> extends ListSource<T> {
}
