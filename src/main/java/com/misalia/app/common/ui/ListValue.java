package com.misalia.app.common.ui;

/**
 * The items of a list with the selected one, as a model hands them to its list view: the type
 * that a {@link ListBinding} has.
 *
 * @param <T> the type of the items.
 */
public interface ListValue<T> extends SelectionModel<T> {
}
