package com.misalia.basis.util.codec;

/**
 * Digest of a text as lower-case hex: MD5 over its UTF-8 bytes.
 */
public final class StringDigest {

    private StringDigest() {
    }

    public static String digest(final String text) {
        return TextUtils.toHex(Digest.md5Of(TextUtils.getBytes(text, TextUtils.UTF_8)).copyBytes());
    }
}
