package com.misalia.app.service.command.document;

import com.misalia.app.bean.ledger.snapshot.LedgerMaskBean;
import com.misalia.app.data.model.record.Document;

/**
 * An application's ledger mask as the text document that the Manager's text model edits: its text
 * is the mask's expression.
 */
public final class MaskDocument implements com.misalia.app.model.core.project.Options {

    final LedgerMaskBean mask;

    MaskDocument(final LedgerMaskBean mask) {
        this.mask = mask;
    }

    @Override
    public String getText() {
        return mask.getExpression();
    }

    @Override
    public void setText(final String text) {
        mask.setExpression(text);
    }
}
