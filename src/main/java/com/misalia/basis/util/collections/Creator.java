package com.misalia.basis.util.collections;

/**
 * Makes a new element of a list when one is asked for (a table's new row).
 *
 * @param <T> the type of the elements made
 */
public interface Creator<T> {

    T create();
}
