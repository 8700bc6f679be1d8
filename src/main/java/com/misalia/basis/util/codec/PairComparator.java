package com.misalia.basis.util.codec;

import java.util.Comparator;

/**
 * Compares Pair<F,S> objects with first and second comparators.
 */
class PairComparator<F,S> implements Comparator {

    private final Comparator<F> firstComparator;
    private final Comparator<S> secondComparator;


    /**
     * Default constructor.
     * @param c1 used to compare the first element of each pair
     * @param c2 used to compare the second element of each pair
     */
    PairComparator( final Comparator<F> c1, final Comparator<S> c2 ) {
        firstComparator = c1;
        secondComparator = c2;
    }


    /**
     * Implements Comparator contract on Pair objects
     * @param o1 any non-null Pair object
     * @param o2 any non-null Pair object
     * @return negative if o1 < o2, positive if o1 > o2, zero if o1 == o2
     * @see Comparator#compare(Object, Object)
     */
    public int comparePairs( final Pair<F,S> o1, final Pair<F,S> o2 ) {

        // The first elements decide the order, and the second ones only break ties. For example,
        // (1,"b") sorts before (2,"a").
        int result  = firstComparator.compare( o1.first, o2.first );
        if ( result != 0 ) { return result; }

        result = secondComparator.compare( o1.second, o2.second );
        return result;
    }


    /** {@inheritDoc} */
    @Override
    public int compare( final Object o1, final Object o2 ) {
        // Arguments that are not Pairs throw ClassCastException, and a null pair throws
        // NullPointerException.
        return comparePairs( (Pair) o1, (Pair) o2 );
    }
}
