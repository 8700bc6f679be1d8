package com.misalia.app.service.command.document;

import com.misalia.app.bean.ledger.snapshot.LedgerMaskBean;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.UpdateLedgerMask;
import com.misalia.app.data.model.record.Document;

/**
 * Saves the text document of {@link LoadDocumentCommand} as the application's ledger mask, for the
 * Manager's text model; {@code getResult} gives the mask as stored.
 */
public class SaveDocumentCommand extends UpdateLedgerMask {

    public SaveDocumentCommand(final ApplicationId context, final Document document, final boolean overwrite) {
        super(context, ((MaskDocument) document).mask, overwrite);
    }

    public Document getResult() {
        return getLedgerMask() == null ? null : new MaskDocument((LedgerMaskBean) getLedgerMask());
    }
}
