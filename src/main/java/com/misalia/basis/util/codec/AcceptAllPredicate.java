package com.misalia.basis.util.codec;

/**
 * Used when we don't need an actual filter.
 */
class AcceptAllPredicate implements Filter {

    /**
     * Always returns true.
     * @param target target of the expected match
     * @return always true
     */
    @Override
    public boolean accepts( final Object target ) {
        // This accepts every target, null included.
        return true;
    }
}
