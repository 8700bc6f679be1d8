package com.misalia.basis.util.io;

import java.io.IOException;
import java.io.Reader;

/**
 * A reader that returns non-whitespace characters.
 */
public final class NonWhitespaceReader extends Reader {

    private final Reader delegate;


    /**
     * Default constructor.
     * @param delegate the parent reader
     */
    public NonWhitespaceReader( final Reader delegate ) {
        this.delegate = delegate;
    }


    /** {@inheritDoc} */
    @Override
    public int read( final char[] buf, final int offset, final int length ) throws IOException {
        int charsRead = 0;
        // Reading again when a whole chunk was whitespace keeps 0 from being returned while input
        // remains. A result of -1 ends the loop.
        while ( charsRead == 0 && length > 0 ) {
            charsRead = readNonWhitespace( buf, offset, length );
        }
        return charsRead;
    }


    /**
     * Reads length characters from delegate into buf, starting from offset.
     * This methods removes white space characters.
     * @param buf buffer to read characters into
     * @param offset target offset in the buffer
     * @param length max number of characters we can read
     * @return the actual number of chars in the buffer
     * @throws IOException means i/o failure
     */
    private int readNonWhitespace( final char[] buf, final int offset, final int length ) throws IOException {
        final int originalCharsRead = delegate.read( buf, offset, length );

        if ( originalCharsRead == -1 ) {
            return -1;
        }

        final int end       = offset + originalCharsRead;
        // a bit tricky, this shifts all the non-white-space characters to
        // the beginning and keeps track of the final length
        int writeOffset = offset;
        // Compacts in place. writeOffset never passes readOffset, so no unread character is
        // overwritten. For example, " a b" read at offset 0 becomes "ab" and 2 is returned.
        for ( int readOffset = offset; readOffset < end; readOffset++ ) {
            char c = buf[readOffset];
            if ( Character.isWhitespace( c ) ) {
                continue;
            }
            buf[writeOffset++] = c;
        }
        // Characters after the returned count are leftovers and are not part of the result.
        return writeOffset - offset;
    }


    /** {@inheritDoc} */
    @Override
    public void close() throws IOException {
        delegate.close();
    }


}
