package com.misalia.core.util.lang;

/**
 * Holds the criteria tab chosen in the design editor, so the pages built one after another open on
 * the same tab ({@link com.misalia.core.util.value.CriteriaHolder}).
 */
public class CriteriaHolder<T> extends com.misalia.core.util.value.CriteriaHolder<T> {

    public CriteriaHolder(T value) {
        super(value);
    }

    public static <T> CriteriaHolder<T> of(T value) {
        return new CriteriaHolder<T>(value);
    }
}
