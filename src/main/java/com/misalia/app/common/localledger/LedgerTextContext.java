package com.misalia.app.common.localledger;

import com.misalia.app.common.ledger.LedgerMetadata;
import com.misalia.app.common.textexp.TextContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * The context of a text expression over one ledger: it may name the dimensions that the ledger
 * uses.
 */
public final class LedgerTextContext implements TextContext {

    private final LedgerMetadata metadata;

    public LedgerTextContext(LedgerMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public LocalizedString getSource() {
        return metadata.name();
    }

    @Override
    public boolean hasDimension(Label dimension) {
        return metadata.getUsedDimensions().contains(dimension);
    }

    @Override
    public String getTitle() {
        return String.valueOf(metadata.label());
    }
}
