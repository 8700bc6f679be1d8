/*
 * Exposes a field spec's hidden flag as a boolean property. It can be changed only while the spec
 * is visible, and ColumnFlagToggle and ValueFlagToggle are disabled while this flag is set.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class HiddenToggle extends BooleanProperty {
    final LedgerFieldModel owner;

    HiddenToggle(LedgerFieldModel owner, PropertyOwner parent) {
        super(parent);
        this.owner = owner;
    }

    public boolean isEnabled() {
        return this.owner.dataSource.isVisible();
    }

    @Override
    public boolean isSelected() {
        return this.owner.dataSource.isHidden();
    }

    public void setSelected(boolean value) {
        this.owner.dataSource.setHidden(value);
    }
}
