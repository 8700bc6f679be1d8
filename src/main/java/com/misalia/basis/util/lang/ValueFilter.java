package com.misalia.basis.util.lang;

/**
 * Decides which values a list or a selection offers, or which rows a table column's filter shows
 * (a {@link RowFilter}).
 *
 * @param <T> the type of the values
 */
public interface ValueFilter<T> extends RowFilter<T> {

    /** Whether the value is offered. */
    @Override
    boolean accepts(T value);
}
