package com.misalia.basis.util.file;

import com.misalia.basis.util.codec.TextUtils;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * The digest of a file's content (SHA-256). Two files with the same bytes have equal digests, so a
 * stored digest tells whether an attached file has changed.
 */
public final class FileDigest implements Serializable {

    private static final long serialVersionUID = 1L;

    private final byte[] value;

    private FileDigest(final byte[] value) {
        this.value = value;
    }

    /**
     * Computes the digest of the given bytes.
     */
    public static FileDigest of(final byte[] data) {
        try {
            return new FileDigest(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The digest of the given bytes of a digest, as {@link #toBytes} gives them.
     */
    public static FileDigest fromBytes(final byte[] value) {
        return new FileDigest(value.clone());
    }

    public byte[] toBytes() {
        return value.clone();
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof FileDigest && Arrays.equals(value, ((FileDigest) other).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }

    /**
     * The digest in lower-case hex digits.
     */
    @Override
    public String toString() {
        return TextUtils.toHex(value);
    }
}
