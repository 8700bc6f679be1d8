/*
 * Boolean property over a field spec's visible flag, read and written through the owner's data
 * source. While the flag is cleared, HiddenToggle is disabled.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class VisibleToggle extends BooleanProperty {
    final LedgerFieldModel owner;

    public VisibleToggle(LedgerFieldModel owner, PropertyOwner parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        return this.owner.dataSource.isVisible();
    }

    public void setSelected(boolean value) {
        this.owner.dataSource.setVisible(value);
    }
}
