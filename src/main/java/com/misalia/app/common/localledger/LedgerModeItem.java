package com.misalia.app.common.localledger;

import java.io.Serializable;

/**
 * An entry of a ledger mode list: the mode that choosing it opens the ledger in.
 */
public class LedgerModeItem extends LedgerEntry implements Serializable {

    private final LedgerMode mode;

    public LedgerModeItem(LedgerMode mode) {
        this.mode = mode;
    }

    public LedgerMode getMode() {
        return mode;
    }

    @Override
    public String toString() {
        return String.valueOf(mode);
    }
}
