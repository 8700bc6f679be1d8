/*
 * Compares and hashes items given directly or by stored position.
 */
package com.misalia.basis.util.collections;

public interface ItemIndex<T> {

    boolean equalsAt(T item, int i1, int i2);

    int hashAt(int index);

    int hashOf(T item);
}
