package com.misalia.basis.auth;

import com.misalia.basis.util.lang.Charsets;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Composes the stored key of a secret: a one-way hash over the parts, as hexadecimal text.
 */
public final class AuthKeys {

    private static final String ALGORITHM = "SHA-256";

    private AuthKeys() {
    }

    /**
     * @param parts the texts that make the key (account name, realm, secret ...), in order
     * @return the hexadecimal SHA-256 hash of the parts, each ended by a line feed
     */
    public static String compose(final String... parts) {
        try {
            final MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
            for (String part : parts) {
                digest.update(part.getBytes(StandardCharsets.UTF_8));
                digest.update((byte) '\n');
            }
            return Charsets.encode(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(ALGORITHM, e);
        }
    }
}
