package com.misalia.basis.util.lang;

import java.util.Objects;

/**
 * Null-safe equality of values ({@link ObjectUtil}).
 */
public final class EqualsUtil {

    private EqualsUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
