/*
 * Orders and matches values where either may be null, and null sorts before any other value.
 */
package com.misalia.basis.util.lang;

import java.util.Comparator;
import java.util.Objects;

/**
 * Comparisons that accept null.
 */
public final class NullSafe {

    /** Compares comparable values; null comes first. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static final Comparator<Object> COMPARATOR = (a, b) -> {
        // The same object, or both null, gives 0 without calling compareTo.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        // Both are non-null here; a first value that is not Comparable throws ClassCastException.
        return ((Comparable) a).compareTo(b);
    };

    private NullSafe() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
