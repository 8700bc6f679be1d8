package com.misalia.basis.util.collection;

/**
 * Creates the items of an {@link ItemList} or a {@link ManagedList}, each bound to the list's owner;
 * it travels with a snapshot's list to the client.
 */
public interface ItemFactory<T> extends java.io.Serializable {

    T create();
}
