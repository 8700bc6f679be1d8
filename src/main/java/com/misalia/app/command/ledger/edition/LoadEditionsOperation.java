package com.misalia.app.command.ledger.edition;

import com.misalia.app.csvexport.RetrieveLedgerEditionTree;
import com.misalia.app.model.ledger.core.LedgerContext;

/**
 * Loads an application's edition tree, for the edition screens; once the server
 * ran it, it gives the tree as an {@link EditionTreeOperation}.
 */
public class LoadEditionsOperation extends RetrieveLedgerEditionTree {

    public LoadEditionsOperation(final LedgerContext context) {
        super(context);
    }
}
