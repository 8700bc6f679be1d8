package com.misalia.lib.util.lang;

/**
 * Null-safe comparison for the report settings models (see
 * {@link com.misalia.basis.util.lang.Equality}).
 */
public final class Equality {

    private Equality() {
    }

    /** Whether both are null or equal. */
    public static boolean areEqual(Object a, Object b) {
        return com.misalia.basis.util.lang.Equality.areEqual(a, b);
    }
}
