package com.misalia.basis.util.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;

/**
 * Stream helpers of the clients; the work is {@link StreamUtil}'s.
 */
public final class IoUtil {

    private IoUtil() {
    }

    /** Closes the stream, if any; an error in closing is not passed on. */
    public static void close(final Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (final IOException e) {
            // closing is best effort, as StreamUtil.closeQuietly
        }
    }

    /** Copies all of source to dest; both are closed when done. */
    public static void copy(final InputStream source, final OutputStream dest) throws IOException {
        StreamUtil.copyStream(source, dest);
    }

    /** All of the content of the reader, which is closed; a read failure is thrown unchecked. */
    public static String readAll(final Reader source) {
        return StreamUtil.readString(source);
    }
}
