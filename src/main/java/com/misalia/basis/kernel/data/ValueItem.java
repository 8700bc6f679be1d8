package com.misalia.basis.kernel.data;

import com.misalia.basis.util.lang.NullSafe;
import java.io.Serializable;
import java.util.Comparator;

/**
 * A value shown in one column of a row.
 */
public interface ValueItem<T> extends Serializable {

    /**
     * Orders items by their values; values must be mutually comparable. Null items and null
     * values come first.
     */
    Comparator<ValueItem<?>> DEFAULT_ORDER = (a, b) -> NullSafe.COMPARATOR.compare(
            a == null ? null : a.getValue(), b == null ? null : b.getValue());

    /** Orders items by their values in reverse, e.g. the latest year first. */
    Comparator<ValueItem<?>> ALTERNATE_ORDER = DEFAULT_ORDER.reversed();

    T getValue();
}
