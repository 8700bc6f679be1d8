package com.misalia.basis.util.codec;

/**
 * Text matcher with basic wildcard support.
 * Display is the same string as the pattern string.
 */
public abstract class Matcher2 implements java.io.Serializable {

    /** the default wildcard character */
    private static final char WILDCARD  = '*';


    /**
     * Returns a matcher for the given pattern.
     * Equivalent to create( pattern, false );
     * @param pattern to compile
     * @return a new instance
     */
    public static Matcher2 compile( final String pattern ) {
        return create( pattern, false );
    }


    /**
     * Creates a new pattern matcher instance.
     * @param pattern the pattern to match, null is taken as blank
     * @param ignoreCase true if the test should be case insensitive
     * @return a wildcard matcher if the pattern has a wildcard, a literal matcher otherwise
     */
    public static Matcher2 create( final String pattern, final boolean ignoreCase ) {

        // A null pattern is normalized before the matcher type is chosen.
        final String patternNN  = TextUtils.toStringOrBlank( (Object) pattern );
        // The presence of a wildcard picks the class, and ignoreCase reaches only the wildcard
        // matcher.
        if ( WildcardMatcher.containsWildcard( patternNN ) ) {
            return new WildcardMatcher( patternNN, ignoreCase );
        }
        return new LiteralMatcher( patternNN );
    }


    /**
     * Returns a case-sensitive pattern matcher that matches
     * subfix, unless it has already a wildcard.
     * @param subfix the text to look for
     * @return a new instance
     */
    public static Matcher2 compileSubstring( final String subfix ) {
        if ( subfix == null || subfix.length() == 0 ) {
            // Null or empty input gives a literal matcher for the empty string, which does not
            // match non-empty text.
            return compile( "" );
        }

        // A pattern that already has a wildcard is used unchanged. For example, "ab*" matches only
        // prefixes, not substrings.
        if ( WildcardMatcher.containsWildcard( subfix ) ) {
            return compile( subfix );
        }

        // For example, "abc" becomes "*abc*".
        return compile( WILDCARD + subfix + WILDCARD );
    }



    final String pattern;


    /**
     * Creates a matcher for the given pattern.
     */
    Matcher2( final String pattern ) {
        this.pattern = pattern;
    }


    /**
     * Tests for a pattern match.
     * @param target string to test
     * @return true if target matches the pattern
     */
    public abstract boolean matches( String target );


    /**
     * Returns a replacement for searchArea, if any.
     * @param searchArea the area to scan for replacement
     * @param replacementText a non null replacement string
     * @return the replaced string
     */
    public abstract String replace( String searchArea, String replacementText );


    /** {@inheritDoc} */
    @Override
    public final boolean equals( Object obj ) {
        if ( this == obj ) {
            return true;
        }
        if ( !( obj instanceof Matcher2 ) ) {
            return false;
        }

        final Matcher2 that    = (Matcher2) obj;
        // Only the pattern is compared, not the class or case sensitivity. Case-sensitive and
        // case-insensitive matchers for one pattern are equal.
        return this.pattern.equals( that.pattern );
    }

    /** {@inheritDoc} */
    @Override
    public final int hashCode() {
        // This is consistent with equals because both use only the pattern.
        return pattern.hashCode();
    }

    /**
     * Returns the original pattern as a string.
     * @return the original pattern as a string
     */
    @Override
    public final String toString() {
        return pattern;
    }


}
