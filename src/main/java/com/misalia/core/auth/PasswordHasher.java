package com.misalia.core.auth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The digest that a client keeps of a password instead of its text, so that a password that the
 * user types again can be checked against the one the session signed in with.
 */
public final class PasswordHasher {

    private PasswordHasher() {
    }

    /** The SHA-256 digest of the text, in hexadecimal; null for null. */
    public static String hash(final String password) {
        if (password == null) {
            return null;
        }
        try {
            final byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(password.getBytes(StandardCharsets.UTF_8));
            final StringBuilder text = new StringBuilder(digest.length * 2);
            for (final byte b : digest) {
                text.append(String.format("%02x", b));
            }
            return text.toString();
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
