/*
 * Boolean model over the group flag of the owning LedgerFormModel's ledgerSource. It is disabled
 * whenever the total flag is set, the same rule SubtotalToggle follows, and writes go straight to
 * ledgerSource.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.AbstractBooleanModel;
import com.misalia.app.common.model.UiModel;

class GroupToggle extends AbstractBooleanModel {
    final LedgerFormModel owner;

    GroupToggle(LedgerFormModel owner, UiModel parent) {
        super(parent);
        this.owner = owner;
    }

    public boolean isEnabled() {
        return !this.owner.ledgerSource.isTotalEnabled();
    }

    @Override
    public boolean isSelected() {
        return this.owner.ledgerSource.isGroupEnabled();
    }

    public void setSelected(boolean flag) {
        this.owner.ledgerSource.setGroupEnabled(flag);
    }
}
