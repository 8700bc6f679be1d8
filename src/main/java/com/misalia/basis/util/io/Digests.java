package com.misalia.basis.util.io;

import java.io.InputStream;

import com.misalia.basis.util.codec.Digest;

/**
 * Digests of data, as the column width cache takes them ({@link DigestUtil}).
 */
public final class Digests {

    private Digests() {
    }

    public static Digest digest(final InputStream source, final String algorithm) {
        return StreamUtil.computeDigest(source, algorithm);
    }
}
