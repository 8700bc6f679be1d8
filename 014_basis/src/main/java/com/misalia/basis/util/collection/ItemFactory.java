package com.misalia.basis.util.collection;

/**
 * Creates the items of an {@link ItemList} or a {@link ManagedList}, each bound to the list's owner.
 */
public interface ItemFactory<T> {

    T create();
}
