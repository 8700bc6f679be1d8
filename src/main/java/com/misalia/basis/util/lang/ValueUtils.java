/*
 * Static wrappers that hand each call straight to ObjectUtil, so results on null, equality and bad
 * arguments follow ObjectUtil alone, and the class keeps no state.
 */
package com.misalia.basis.util.lang;

/**
 * Null-safe comparisons of values for the clients' models; each is
 * {@link ObjectUtil}'s (two nulls are equal).
 */
public final class ValueUtils {

    private ValueUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return ObjectUtil.equal(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return ObjectUtil.equal(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return ObjectUtil.equal(a, b);
    }

    /**
     * Despite its name this uses ObjectUtil.equal, so it compares by equality, not by identity.
     */
    public static boolean same(Object a, Object b) {
        return ObjectUtil.equal(a, b);
    }

    public static boolean matches(Object a, Object b) {
        return ObjectUtil.matches(a, b);
    }

    public static boolean differ(Object a, Object b) {
        return ObjectUtil.differ(a, b);
    }

    /**
     * Goes to ObjectUtil.differs, a separate method from the differ that differ and areDifferent
     * use.
     */
    public static boolean differs(Object a, Object b) {
        return ObjectUtil.differs(a, b);
    }

    public static boolean areDifferent(Object a, Object b) {
        return ObjectUtil.differ(a, b);
    }

    public static <T> T defaultIfNull(T value, T fallback) {
        return ObjectUtil.defaultIfNull(value, fallback);
    }

    /**
     * Returns what ObjectUtil.checkNotNull returns, with owner, method and argument passed along
     * unchanged.
     */
    public static <T> T checkNotNull(T value, Class<?> owner, String method, String argument) {
        return ObjectUtil.checkNotNull(value, owner, method, argument);
    }
}
