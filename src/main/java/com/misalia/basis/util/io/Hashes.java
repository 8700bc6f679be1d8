package com.misalia.basis.util.io;

import java.io.InputStream;

/**
 * Digests of data as text, to tell whether two files hold the same bytes.
 */
public final class Hashes {

    private Hashes() {
    }

    /** The digest of all of source (closed when done) by the algorithm, like "md5", as text. */
    public static String digest(final InputStream source, final String algorithm) {
        return String.valueOf(StreamUtil.computeDigest(source, algorithm));
    }
}
