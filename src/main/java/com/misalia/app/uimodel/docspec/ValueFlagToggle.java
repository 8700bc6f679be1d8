/*
 * Exposes a field spec's value flag as a boolean property, reading and writing the owner's data
 * source. Like ColumnFlagToggle, it is enabled only while the spec is not hidden.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class ValueFlagToggle extends BooleanProperty {
    final LedgerFieldModel owner;

    ValueFlagToggle(LedgerFieldModel owner, PropertyOwner parent) {
        super(parent);
        this.owner = owner;
    }

    public boolean isEnabled() {
        return !this.owner.dataSource.isHidden();
    }

    @Override
    public boolean isSelected() {
        return this.owner.dataSource.isValueFlag();
    }

    public void setSelected(boolean value) {
        this.owner.dataSource.setValueFlag(value);
    }
}
