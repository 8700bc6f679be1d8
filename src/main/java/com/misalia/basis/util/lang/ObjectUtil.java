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

    /** Whether the two values are equal, null equal to null; the same as {@link #equal}. */
    public static boolean matches(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Whether the two values differ, null equal to null. */
    public static boolean differ(Object a, Object b) {
        return !Objects.equals(a, b);
    }

    public static boolean differs(Object a, Object b) {
        return !Objects.equals(a, b);
    }

    public static boolean notEqual(Object a, Object b) {
        return !Objects.equals(a, b);
    }

    public static boolean isDifferent(Object a, Object b) {
        return !Objects.equals(a, b);
    }

    /** Whether a value changed from the previous one. */
    public static boolean changed(Object previous, Object current) {
        return !Objects.equals(previous, current);
    }

    /** The value, or fallback when the value is null. */
    public static <T> T orDefault(T value, T fallback) {
        return defaultIfNull(value, fallback);
    }

    /**
     * @return the value
     * @throws NullPointerException naming the owner, method and argument when value is null
     */
    public static <T> T checkNotNull(T value, Class<?> owner, String method, String argument) {
        return ArgumentCheck.notNull(value, owner, method, argument);
    }

    public static <T> T require(T value, Class<?> owner, String method, String argument) {
        return ArgumentCheck.notNull(value, owner, method, argument);
    }
}
