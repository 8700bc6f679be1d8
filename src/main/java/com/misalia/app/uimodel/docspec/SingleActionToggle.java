package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * Backed by the loop spec's single action item selector flag.
 */
class SingleActionToggle extends BooleanProperty {
    final LedgerFieldModel owner;

    SingleActionToggle(LedgerFieldModel owner, PropertyOwner parent) {
        super(parent);
        this.owner = owner;
    }

    /**
     * Locked while adding items is prohibited.
     */
    public boolean isEnabled() {
        return !this.owner.dataSource.isLocked();
    }

    @Override
    public boolean isSelected() {
        return this.owner.dataSource.isOptionSelected();
    }

    public void setSelected(boolean value) {
        this.owner.dataSource.setOptionSelected(value);
    }
}
