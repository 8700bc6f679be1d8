package com.misalia.basis.util.lang;

import java.util.Comparator;
import java.util.Objects;

/**
 * Comparisons of values that accept null, as the client models use them to tell a change.
 */
public final class Equality {

    /** Compares comparable values in their natural order; null comes first. */
    public static final Comparator<Object> COMPARATOR = NullSafe.COMPARATOR;

    /** The null-safe order, as the table models sort by it. */
    public static final Comparator<Object> DEFAULT = NullSafe.COMPARATOR;

    /** The null-safe order, as the log column model sorts by it. */
    public static final Comparator<Object> NATURAL_ORDER = NullSafe.COMPARATOR;

    private Equality() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean differ(Object a, Object b) {
        return !Objects.equals(a, b);
    }

    public static boolean notEqual(Object a, Object b) {
        return !Objects.equals(a, b);
    }

    /** True for every second row (1, 3, 5, ...), which a striped table paints in its highlight. */
    public static boolean isAlternate(int row) {
        return row % 2 != 0;
    }

    /**
     * @return the value
     * @throws NullPointerException naming the owner, method and argument when value is null
     */
    public static <T> T checkArgument(T value, Class<?> owner, String method, String argument) {
        return ArgumentCheck.notNull(value, owner, method, argument);
    }
}
