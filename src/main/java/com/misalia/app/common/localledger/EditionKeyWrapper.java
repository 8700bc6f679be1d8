package com.misalia.app.common.localledger;

import java.io.Serializable;

/**
 * An edition key as a list of keys hands it to a client, one wrapper a key.
 */
public final class EditionKeyWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    private final EditionKey key;

    public EditionKeyWrapper(final EditionKey key) {
        this.key = key;
    }
}
