package com.misalia.core.util.value;

import com.misalia.basis.util.lang.DefaultHolder;

/**
 * A value that several listeners share and change (a flag that tells one listener that another is
 * at work), held in one place.
 *
 * @param <T> the kind of value
 */
public class CriteriaHolder<T> extends DefaultHolder<T> {

    public CriteriaHolder(T value) {
        super(value);
    }
}
