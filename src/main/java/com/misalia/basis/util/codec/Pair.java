package com.misalia.basis.util.codec;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A non-modifiable pair of objects, either of which can be null.
 * Immutable object.
 *
 * @param <F> the first element's type
 * @param <S> the second element's type
 */
public final class Pair<F,S> implements Serializable  {

    /**
     * Returns the first element of the Pair
     * @return the first element, null if p==null
     */
    public static <F,S> F firstOf( final Pair<F,S> p ) {
        // Null-safe: a null pair gives a null element instead of throwing.
        return ( p == null ) ? null : p.first;
    }

    
    /**
     * Returns the second element of the Pair
     * @return the second element, null if p==null
     */
    public static <F,S> S secondOf( final Pair<F,S> p ) {
        return ( p == null ) ? null : p.second;
    }


    /**
     * Returns a comparator for pairs, built using the provided comparators.
     * @param firstComparator comparator for the first item of the pair
     * @param secondComparator comparator for the second item of the pair
     * @return a comparator for pairs
     */
    public static <F,S> Comparator<Pair<F,S>> pairComparator( final Comparator<F> firstComparator, final Comparator<S> secondComparator ) {
        // Null handling of elements is left to the two comparators. They must accept null if the
        // pairs may hold it.
        return new PairComparator( firstComparator,  secondComparator  );
    }


    /** the pair first element */
    public final F first;


    /** the pair second element */
    public final S second;


    /**
     * Default constructor, first and second can be null.
     * @param fistElement the first component of the pair
     * @param secondElement the second component of the pair
     */
    public Pair( final F fistElement, final S secondElement ) {
        // Elements are stored as given. Serializing the pair only works if both are Serializable
        // or null.
        first = fistElement;
        second = secondElement;
    }

    
    /** {@inheritDoc} */
    @Override
    public boolean equals( Object obj ) {
        if ( this == obj ) {
            return true;
        }
        if ( !( obj instanceof Pair ) ) {
            return false;
        }
        final Pair another = (Pair) obj;
        // A null element equals only a null element.
        if ( this.first != null ? !this.first.equals( another.first ) : another.first != null ) {
            return false;
        }
        if ( this.second != null ? !this.second.equals( another.second ) : another.second != null ) {
            return false;
        }
        return true;
    }

    
    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        int result = this.first != null ? this.first.hashCode() : 0;
        // Multiplying by 29 keeps swapped pairs apart. For example, element hashes 1 and 2 give
        // 31, while 2 and 1 give 59.
        result = 29 * result + ( this.second != null ? this.second.hashCode() : 0 );
        return result;
    }

    
    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Null elements print as "null", for example "(a, null)".
        return "(" + first + ", " + second + ")";
    }
}
