package com.misalia.base.licensing;

import java.io.Serializable;
import java.security.PublicKey;
import java.util.Base64;

/**
 * The server's public key as a block of text: the key that clients encrypt passwords with, encoded
 * in Base64, as the account list shows it.
 */
public final class KeyBlock implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String text;

    public KeyBlock(final PublicKey key) {
        this.text = Base64.getMimeEncoder().encodeToString(key.getEncoded());
    }

    @Override
    public String toString() {
        return text;
    }
}
