/*
 * Adapts line items for the ledger-set pipeline: each item sits at the LINE_ITEM level, its source
 * pairs its blob id with its revision, and its labels come from the item's own label accessor.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;

import com.misalia.app.common.metadata.EntranceSource;
import com.misalia.app.common.metadata.ItemAdapter;
import com.misalia.app.common.metadata.LedgerSetLevels;
import com.misalia.basis.label.Labeled;

class DimensionAdapter implements ItemAdapter<LineItem> {
    public LedgerSetLevels getLevel() {
        return LedgerSetLevels.LINE_ITEM;
    }

    @Override
    public EntranceSource getSource(LineItem lineItem) {
        return new EntranceSource(lineItem.getBlobId(), lineItem.getRevision());
    }

    @Override
    public Labeled getLabelAccessor(LineItem lineItem) {
        return lineItem.getLabelAccessor();
    }
}
