package com.misalia.basis.util.lang;

import java.util.Objects;

/**
 * Comparisons of values that may be null.
 */
public final class Values {

    private Values() {
    }

    /** Whether both are null or the first equals the second. */
    public static boolean areEqual(final Object first, final Object second) {
        return Objects.equals(first, second);
    }
}
