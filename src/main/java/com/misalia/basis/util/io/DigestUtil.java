package com.misalia.basis.util.io;

import java.io.Closeable;
import java.io.InputStream;
import java.io.Reader;

import com.misalia.basis.util.codec.Digest;

/**
 * Digests and stream helpers; the work is {@link StreamUtil}'s.
 */
public final class DigestUtil {

    private DigestUtil() {
    }

    /** The digest of all of source (closed when done) by the algorithm, like "md5". */
    public static Digest digest(final InputStream source, final String algorithm) {
        return StreamUtil.computeDigest(source, algorithm);
    }

    /** All of the content of the reader, which is closed; a read failure is thrown unchecked. */
    public static String parse(final Reader source) {
        return StreamUtil.readString(source);
    }

    /** Closes the stream, if any; an error in closing is not passed on. */
    public static void closeQuietly(final Closeable stream) {
        IoUtil.close(stream);
    }
}
