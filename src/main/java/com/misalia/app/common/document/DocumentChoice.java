package com.misalia.app.common.document;

/**
 * The sign type of a cell's values as the Contributor's cell tab chooses it
 * ({@link DocumentContext2} is one): DR shows them as the ledger holds them, CR with the opposite
 * sign.
 */
public interface DocumentChoice {

    /** Every sign type, in order. */
    static DocumentChoice[] values() {
        return DocumentContext2.values();
    }
}
