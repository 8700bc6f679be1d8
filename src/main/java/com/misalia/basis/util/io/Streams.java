package com.misalia.basis.util.io;

import java.io.Closeable;

/**
 * Closing of streams, for the client tasks ({@link IoUtil}).
 */
public final class Streams {

    private Streams() {
    }

    /** Closes the stream, if any; an error in closing is not passed on. */
    public static void closeQuietly(final Closeable stream) {
        IoUtil.close(stream);
    }
}
