/*
 * Boolean property over the column spec's target flag. ExpandedToggle, SecondaryValueToggle and
 * both ValidatedValueProperty choices are enabled only while it is selected.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class LedgerTargetToggle extends BooleanProperty {
    final LedgerColumnModel owner;

    public LedgerTargetToggle(LedgerColumnModel owner, PropertyOwner parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        return this.owner.settings.isTargetEnabled();
    }

    public void setSelected(boolean value) {
        this.owner.settings.setTargetEnabled(value);
    }
}
