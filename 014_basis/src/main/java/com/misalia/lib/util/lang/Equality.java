package com.misalia.lib.util.lang;

/**
 * Null-safe comparison (see {@link com.misalia.basis.util.lang.Equality}) under the name that the
 * report settings models use.
 */
public final class Equality {

    private Equality() {
    }

    /** Whether both are null or equal. */
    public static boolean areEqual(Object a, Object b) {
        return com.misalia.basis.util.lang.Equality.areEqual(a, b);
    }
}
