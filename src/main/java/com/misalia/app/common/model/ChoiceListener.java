package com.misalia.app.common.model;

/**
 * Told of the item that the user chose in a choice list.
 *
 * @param <T> the items
 */
public interface ChoiceListener<T> extends SelectionListener {
}
