package com.misalia.basis.util.codec;

import java.util.Comparator;

/**
 * Compares nulls as first, according to the usual comparator rules.
 */
class NullsFirstComparator implements Comparator {

    /**
     * Compares any nulls found in input s as smaller than non-null objects
     * and all other objects according to the usual comparator rules.
     * @param o1 first object to compare
     * @param o2 second object to compare
     * @return see {@link Comparator#compare}
     */
    public int compareNullsFirst( final Comparable o1, final Comparable o2 ) {

        // handle nulls
        if ( o1 == null && o2 == null ) { return 0; }
        // A null sorts before any non-null value, and two nulls compare equal.
        if ( o1 == null ) { return -1; }
        if ( o2 == null ) { return 1; }

        // regular ordering
        return o1.compareTo( o2 );
    }


    /** {@inheritDoc} */
    @Override
    public int compare( final Object o1, final Object o2 ) {
        // Arguments that are not Comparable fail here with ClassCastException.
        return compareNullsFirst( (Comparable) o1, (Comparable) o2 );
    }
}
