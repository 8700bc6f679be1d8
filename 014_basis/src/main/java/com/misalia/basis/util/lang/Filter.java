package com.misalia.basis.util.lang;

/**
 * A table column's filter under the name that the editors' table models give it: a value is
 * shown when it matches.
 *
 * @param <T> the type of the values.
 */
public interface Filter<T> extends RowFilter<T> {

    boolean matches(T value);

    @Override
    default boolean accepts(T value) {
        return matches(value);
    }
}
