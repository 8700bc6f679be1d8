package com.misalia.app.common.localledger;

/**
 * Limits of a ledger's settings.
 */
public final class LedgerConstants {

    /** The lowest index of a document's periodical allocation. */
    public static final int MIN_INDEX = 0;

    private LedgerConstants() {
    }
}
