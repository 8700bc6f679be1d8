package com.misalia.basis.util.lang;

import java.util.Comparator;
import java.util.Objects;

/**
 * Comparisons of values that accept null, as the client's table models sort and match rows.
 */
public final class Comparisons {

    /** Compares comparable values in their natural order; null comes first. */
    public static final Comparator<Object> NATURAL_ORDER = NullSafe.COMPARATOR;

    /** The same comparator. */
    public static final Comparator<Object> NATURAL = NullSafe.COMPARATOR;

    private Comparisons() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** The value, or fallback when the value is null. */
    public static <T> T defaultIfNull(T value, T fallback) {
        return value != null ? value : fallback;
    }
}
