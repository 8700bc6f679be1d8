package com.misalia.app.command.ledger.edition;

import com.misalia.app.csvexport.CompressLedgerEditionCommand;
import com.misalia.app.model.ledger.core.LedgerContext;

/**
 * Compresses an application's ledger edition table, for the edition screens.
 */
public class ApplyLedgerOperation extends CompressLedgerEditionCommand {

    /** @param force whether the compression is forced */
    public ApplyLedgerOperation(final LedgerContext context, final boolean force) {
        super(context, force);
    }
}
