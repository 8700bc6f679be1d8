/*
 * Exposes a field spec's column flag as a boolean property. Reads and writes go straight to the
 * owning LedgerFieldModel's data source, and it is enabled only while that spec is not hidden.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class ColumnFlagToggle extends BooleanProperty {
    final LedgerFieldModel owner;

    ColumnFlagToggle(LedgerFieldModel owner, PropertyOwner parent) {
        super(parent);
        this.owner = owner;
    }

    public boolean isEnabled() {
        return !this.owner.dataSource.isHidden();
    }

    @Override
    public boolean isSelected() {
        return this.owner.dataSource.isColumnFlag();
    }

    public void setSelected(boolean value) {
        this.owner.dataSource.setColumnFlag(value);
    }
}
