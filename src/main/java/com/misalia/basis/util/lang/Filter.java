package com.misalia.basis.util.lang;

/**
 * A table column's filter of the editors' table models: a value is
 * shown when it matches. It accepts any value a table hands it as one of its type.
 *
 * @param <T> the type of the values.
 */
public interface Filter<T> extends RowFilter<Object> {

    boolean matches(T value);

    @Override
    @SuppressWarnings("unchecked")
    default boolean accepts(Object value) {
        return matches((T) value);
    }
}
