package com.misalia.basis.util.lang;

import java.util.Comparator;

/**
 * The comparators the client's table models sort their columns with.
 */
public final class Comparators {

    /** Compares comparable values in their natural order; null comes first. */
    public static final Comparator<Object> DEFAULT = NullSafe.COMPARATOR;

    private Comparators() {
    }
}
