/*
 * Boolean model over ledgerSource's title flag in LedgerFormModel, read and written directly;
 * TotalToggle is enabled only while this flag is set, so clearing it disables the total toggle.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.AbstractBooleanModel;
import com.misalia.app.common.model.UiModel;

class TitleToggle extends AbstractBooleanModel {
    final LedgerFormModel owner;

    public TitleToggle(LedgerFormModel owner, UiModel parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        return this.owner.ledgerSource.isTitleEnabled();
    }

    public void setSelected(boolean flag) {
        this.owner.ledgerSource.setTitleEnabled(flag);
    }
}
