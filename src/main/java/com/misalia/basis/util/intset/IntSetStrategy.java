package com.misalia.basis.util.intset;

/**
 * Strategy for {@code IntSet} implementation handling.
 *
 */
public enum IntSetStrategy {

    /**
     * always use bitset implementation.
     */
    USE_BITSET,

    /**
     * always use int[] implementation.
     */
    USE_INT_ARRAY,

    /**
     * decide the implementation based on the size.
     */
    DECIDE_BASED_ON_SIZE
}
