package com.misalia.basis.util.lang;

import java.io.IOException;
import java.io.InputStream;

/**
 * The content of a file that a page attaches to an item: its bytes.
 */
public class Content extends BinaryData {

    public Content(final byte[] data) {
        super(data);
    }

    /** The bytes that the stream gives up to its end; the stream is not closed. */
    public static Content from(final InputStream stream) throws IOException {
        return new Content(stream.readAllBytes());
    }
}
