package com.misalia.basis.util.io;

import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.logging.TraceLogger;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads key/value pairs like a Properties file.
 */
public class PropertyReader {

    private static final Class         type   = PropertyReader.class;
    private static final TraceLogger log    = new TraceLogger( type );

    private final BufferedReader reader;
    private int lineNumber;
    private String line;

    private String key;
    private String value;


    /**
     * Default constructor.
     * @param reader the source of the lines to parse
     */
    public PropertyReader( final BufferedReader reader ) {
        this.reader = reader;
    }


    /**
     * Returns the key of the current entry. Null if there are no more
     * entries or parsing has just started.
     * @return the current key
     */
    public String getKey() {
        return key;
    }


    /**
     * Returns the value of the current entry. Null if there are no more
     * entries, parsing has just started or no value has been assigned to
     * the key.
     * @return the current value
     */
    public String getValue() {
        return value;
    }


    /**
     * Returns the current entry. Returns an entry with null key and null
     * value if there are no more entries or parsing has just started. If a
     * value has not been assigned to a key, the value is null.
     * @return  the current key/value pair
     */
    public Pair<String, String> getEntry() {
        return new Pair<String, String>( key, value );
    }


    /**
     * Returns the last line read, untrimmed.
     * @return the current line, null if there are no more lines
     */
    public String getLine() {
        return line;
    }


    /**
     * Reads <code>next</code> key/value pair, possibly absent from the input.
     * This method returns false if there are no more entries.
     * @return true if <code>next</code> entry is found
     * @throws java.io.IOException detected when reading the next line
     */
    public boolean next() throws IOException {
        // Both fields are cleared first, so after the last entry getKey and getValue return null
        // instead of the previous entry's values.
        key = null;
        value = null;

        // The line is stored even when it is null, so getLine reports the end of input as well.
        line = readNonBlankLine();
        if ( line == null ) {
            return false;
        }

        // Only the first '=' separates key from value, and later ones stay in the value. For
        // example, "a = b=c" gives key "a" and value "b=c".
        int separatorIndex = line.indexOf( '=' );
        if ( separatorIndex == -1 ) {
            // A line without '=' gives a key with a null value, not an empty one.
            key = line.trim();
        } else {
            key = line.substring( 0, separatorIndex ).trim();
            value = line.substring( separatorIndex + 1 ).trim();
        }

        return true;
    }


    /**
     * Reads lines until it reaches a line with text, or until #reader returns
     * null (no more lines). Returns null if #reader returns null.
     * @return the next line with text, or null if no more lines
     * @throws java.io.IOException detected when reading
     */
    private String readNonBlankLine() throws IOException {
        String result = "";

        // The loop starts on an empty string so it reads at least once. Blank and whitespace-only
        // lines are skipped but still counted, so lineNumber stays the physical line number.
        while ( result.trim().length() == 0 ) {
            result = reader.readLine();
            if ( result == null ) {
                return null; // end of stream
            }
            ++lineNumber;

            // The check skips building the concatenated text when tracing is off.
            if ( log.isTraceEnabled() ) {
                log.trace( lineNumber + " : " + result );
            }
        }

        return result;
    }

}
