/*
 * Boolean model over ledgerSource's subtotal flag in LedgerFormModel. Like GroupToggle it is
 * disabled whenever the total flag is set, and selection changes write straight to ledgerSource.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.AbstractBooleanModel;
import com.misalia.app.common.model.UiModel;

class SubtotalToggle extends AbstractBooleanModel {
    final LedgerFormModel owner;

    SubtotalToggle(LedgerFormModel owner, UiModel parent) {
        super(parent);
        this.owner = owner;
    }

    public boolean isEnabled() {
        return !this.owner.ledgerSource.isTotalEnabled();
    }

    @Override
    public boolean isSelected() {
        return this.owner.ledgerSource.isSubtotalEnabled();
    }

    public void setSelected(boolean flag) {
        this.owner.ledgerSource.setSubtotalEnabled(flag);
    }
}
