package com.misalia.app.common.output;

import com.misalia.app.common.localledger.LocalLedger;

import java.io.Serializable;

/**
 * What the contributor's status list hands on for output: the ledger of the selected process as
 * the server sends it with the status list.
 */
public final class OutputData implements Serializable, com.misalia.app.common.localledger.LedgerSummary {

    private static final long serialVersionUID = 1L;

    private final LocalLedger ledger;

    public OutputData(final LocalLedger ledger) {
        this.ledger = ledger;
    }

    public LocalLedger getLedger() {
        return ledger;
    }
}
