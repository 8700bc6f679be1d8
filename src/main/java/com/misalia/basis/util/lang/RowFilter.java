package com.misalia.basis.util.lang;

/**
 * Decides whether a row, a cell or a value is kept.
 */
@FunctionalInterface
public interface RowFilter<T> {

    boolean accepts(T value);
}
