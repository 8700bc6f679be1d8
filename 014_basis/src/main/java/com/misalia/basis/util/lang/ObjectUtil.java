package com.misalia.basis.util.lang;

import java.util.Objects;

/**
 * Null-safe comparison of objects.
 */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** The value, or fallback when the value is null. */
    public static <T> T defaultIfNull(T value, T fallback) {
        return value != null ? value : fallback;
    }

    /** Whether value equals any of candidates. */
    public static boolean isAny(Object value, Object... candidates) {
        for (Object candidate : candidates) {
            if (Objects.equals(value, candidate)) {
                return true;
            }
        }
        return false;
    }
}
