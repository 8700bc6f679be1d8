/*
 * Boolean model over ledgerSource's total flag in LedgerFormModel, enabled only while the title
 * flag is set; while total is on, GroupToggle and SubtotalToggle report themselves disabled.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.AbstractBooleanModel;
import com.misalia.app.common.model.UiModel;

class TotalToggle extends AbstractBooleanModel {
    final LedgerFormModel owner;

    TotalToggle(LedgerFormModel owner, UiModel parent) {
        super(parent);
        this.owner = owner;
    }

    public boolean isEnabled() {
        return this.owner.ledgerSource.isTitleEnabled();
    }

    @Override
    public boolean isSelected() {
        return this.owner.ledgerSource.isTotalEnabled();
    }

    public void setSelected(boolean flag) {
        this.owner.ledgerSource.setTotalEnabled(flag);
    }
}
