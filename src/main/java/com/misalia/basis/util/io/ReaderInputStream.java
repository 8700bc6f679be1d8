package com.misalia.basis.util.io;

import com.misalia.basis.util.codec.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * An {@link InputStream} that decodes the hex text read from a {@link Reader}
 * into bytes.
 *
 */

public final class ReaderInputStream extends InputStream {

    private final Reader reader;
    private final char[] chars;
    private final byte[] oneByte;
    private int lastCount;


    /**
     * @param original the Reader providing the text.
     */
    public ReaderInputStream(final Reader original) {
        this.chars = new char[4096];
        this.oneByte = new byte[1];
        this.lastCount = 0;
        // Input passes through NonWhitespaceReader before hex decoding.
        this.reader = new NonWhitespaceReader(original);
    }

    /**
     * Read the next byte of data from the input stream
     */
    @Override
    public int read() throws IOException {

        // A call can decode 0 bytes when the Reader ends. The loop retries, and the next call
        // reports EOF.
        for (; ; ) {
            final int r = this.read(this.oneByte);
            if (r < 0) {
                // EOF
                return r;
            }
            if (r == 1) {
                // return as an unsigned value.
                return this.oneByte[0] & 0xFF;
            }

        }
    }

    /**
     * Reads up to {@code len * 2} characters from the Reader and decodes them
     * into {@code buf}, returning the number of decoded bytes.
     */
    @Override
    public int read(final byte[] buf, final int off, final int len) throws IOException {

        // End of input is sticky: once the Reader has returned -1, it is not read again.
        if (this.lastCount == -1) {
            return -1;
        }

        if (len == 0) {
            return 0;
        }

        /*
         * two input chars are needed for each destination byte.
         */

        int remaining = Math.min(len << 1, this.chars.length);

        // Each byte needs two chars, capped by the 4096-char buffer. len 10 asks for 20 chars, and
        // len 5000 asks for 4096, so a call yields at most 2048 bytes.
        int charsOffset = 0;

        s1:
        do {
            // Reading continues until the request is filled or the Reader ends, so a short Reader
            // read does not shorten the result.
            this.lastCount = this.reader.read(this.chars, charsOffset, remaining);
            if (this.lastCount == -1) {
                break s1;
            }
            charsOffset += this.lastCount;
            remaining -= this.lastCount;
        } while (remaining != 0);

        final String s = new String(this.chars, 0, charsOffset);

        final byte[] decoded = TextUtils.fromHex(s);

        // copy content from temp buf to given buf.
        System.arraycopy(decoded, 0, buf, off, decoded.length);

        // This may be fewer than len at the end of input.
        return decoded.length;
    }
}
