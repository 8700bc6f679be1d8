/*
 * Two null-safe equality tests that both delegate to Objects.equals, so null equals only null.
 */
package com.misalia.basis.util.lang;

import java.util.Objects;

/**
 * Null-safe comparison of objects ({@link ObjectUtil}).
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
