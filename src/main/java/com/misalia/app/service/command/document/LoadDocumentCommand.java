package com.misalia.app.service.command.document;

import com.misalia.app.bean.ledger.snapshot.LedgerMaskBean;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveLedgerMask;
import com.misalia.app.data.model.record.Document;

/**
 * Reads an application's ledger mask, for the Manager's text model;
 * {@code getResult} gives it as a text document.
 */
public class LoadDocumentCommand extends RetrieveLedgerMask {

    /** The context is the application whose mask is edited. */
    public LoadDocumentCommand(final ApplicationId context) {
        super(context);
    }

    public Document getResult() {
        return getMask() == null ? null : new MaskDocument((LedgerMaskBean) getMask());
    }
}
