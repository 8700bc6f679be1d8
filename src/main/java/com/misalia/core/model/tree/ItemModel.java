package com.misalia.core.model.tree;

/**
 * The model of the item that a tree editor has loaded, from which the editor's name is made.
 *
 * @param <T> the kind of item
 */
public interface ItemModel<T> {

    /** The item loaded. */
    T getItem();
}
