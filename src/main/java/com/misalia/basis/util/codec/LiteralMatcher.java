package com.misalia.basis.util.codec;

/**
 * Compares strings literally, with no wildcard support.
 */
final class LiteralMatcher extends Matcher2 {

    /**
     * Default constructor.
     * @param literal a non-null constant string
     */
    LiteralMatcher( final String literal ) {
        super( literal );
    }



    /**
     * Tests for a pattern match.
     * @param target string to test
     * @return see description
     */
    @Override
    public boolean matches( final String target ) {
        // The target is normalized by TextUtils.toStringOrBlank, then compared case-sensitively.
        // create never passes ignoreCase to literal matchers.
        return equalsLiteral( TextUtils.toStringOrBlank( (Object) target ) );
    }


    /**
     * Compares target and pattern literally.
     * @param target to test for literal equality
     * @return pattern.equals( target )
     */
    private boolean equalsLiteral( final String target ) {
        return pattern.equals( target );
    }


    
    /**
     * Returns a replacement for searchArea, if any.
     * @param searchArea the area to search in
     * @param replacementText a non null replacement string
     * @return replacementText if searchArea equals the pattern, null otherwise
     */
    @Override
    public String replace( final String searchArea, final String replacementText ) {
        // This replaces the whole string, not a substring. With pattern "b", "abc" gives null, not
        // "aXc".
        return replaceLiteral( TextUtils.toStringOrBlank( (Object) searchArea ), TextUtils.toStringOrBlank( (Object) replacementText ) );
    }


    /**
     * Returns a replacement for searchArea if it equals
     * pattern literally, null otherwise.
     * @param searchArea a search area to test for match
     * @param replacementText a non-null constant string
     * @return replacementText if searchArea matches pattern
     */
    private String replaceLiteral( final String searchArea, final String replacementText ) {
        if ( pattern.equals( searchArea ) ) {
            return replacementText;
        }
        // Null means no match, so callers must tell it apart from an empty replacement.
        return null;
    }

}
