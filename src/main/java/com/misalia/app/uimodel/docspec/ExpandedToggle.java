/*
 * Boolean property over the owner's expanded flag, which is held only in the LedgerColumnModel and
 * not in the spec. It is enabled only while the owner's ledger target toggle is selected.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class ExpandedToggle extends BooleanProperty {
    final LedgerColumnModel owner;

    public ExpandedToggle(LedgerColumnModel owner, PropertyOwner parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        return this.owner.expanded;
    }

    public void setSelected(boolean value) {
        this.owner.expanded = value;
    }

    public boolean isEnabled() {
        return this.owner.getLedgerToggle().isSelected();
    }
}
