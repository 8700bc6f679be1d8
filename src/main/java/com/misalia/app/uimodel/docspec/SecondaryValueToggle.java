/*
 * Boolean property over the column spec's secondary flag, enabled only while the owner's ledger
 * target toggle is selected. Clearing the target flag disables this toggle but keeps the value
 * stored in the spec.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class SecondaryValueToggle extends BooleanProperty {
    final LedgerColumnModel owner;

    public SecondaryValueToggle(LedgerColumnModel owner, PropertyOwner parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        return this.owner.settings.isSecondaryEnabled();
    }

    public void setSelected(boolean value) {
        this.owner.settings.setSecondaryEnabled(value);
    }

    public boolean isEnabled() {
        return this.owner.getLedgerToggle().isSelected();
    }
}
