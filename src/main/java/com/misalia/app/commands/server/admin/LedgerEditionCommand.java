package com.misalia.app.commands.server.admin;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.CompressLedgerLineCommand;

/**
 * Compresses the ledger line table of one ledger edition of an application, for the
 * basic administration screen.
 */
public class LedgerEditionCommand extends CompressLedgerLineCommand {

    public LedgerEditionCommand(final ApplicationId context, final EditionKey edition) {
        super(context, edition);
    }
}
