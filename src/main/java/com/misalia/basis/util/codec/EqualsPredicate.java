package com.misalia.basis.util.codec;

/**
 * A filter based on the equality of the target and the expected object.
 */
class EqualsPredicate implements Filter {

    /**
     * The reference is kept, so if expected is mutable, later changes to it change what matches.
     */
    final Object expected;

    /**
     * Default constructor.
     * @param expected the object to compare the target to
     */
    EqualsPredicate( final Object expected ) {
        this.expected = expected;
    }


    /**
     * Compares target object to the expected one.
     * @param target target of the expected match
     * @return true if target equals the expected object
     */
    @Override
    public boolean accepts( final Object target ) {
        // Equality, null handling included, is left to ByteUtils.equal.
        return ByteUtils.equal( target, expected );
    }
}
