package com.misalia.basis.util.io;

/**
 * Name and behavior of supported newline styles.
 */
public enum Newline {

    CRLF( "\r\n" ),

    LF( "\n" );


    /**
     * Returns a new newline enum based on its name
     * @param name of the enum, null allowed
     * @return the named enum, LF (UNIX like newline) is returned if name is null
     * @throws IllegalArgumentException thrown if name does not match an enum
     */
    public static Newline fromName( final String name ) {
        // A null name gives LF, not an exception.
        if ( name == null ) {
            return LF;
        }
        // Matching ignores case, so "crlf" and "Lf" are accepted. Any other name throws
        // IllegalArgumentException.
        switch ( name.toUpperCase() ) {
            case "CRLF" :
                return CRLF;

            case "LF" :
                return LF;

            default:
                throw new IllegalArgumentException( "Unknown newline style: " + name );
        }
    }


    private final String separator;


    /**
     * Default constructor.
     * @param separator the text that separate lines
     */
    private Newline( final String separator ) {
        this.separator = separator;
    }


    /**
     * Returns the character(s) that separate lines.
     * @return the line separator
     */
    public String getSeparator() {
        return separator;
    }

}
