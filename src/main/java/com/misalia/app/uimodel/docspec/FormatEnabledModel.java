/*
 * Check box turning number formatting on or off; on means the holder's format is non-null.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class FormatEnabledModel extends BooleanProperty {
    
    final UnitFormatModel owner;
    
    FormatEnabledModel(UnitFormatModel owner, PropertyOwner parent) {
        super(parent);
        this.owner = owner;
    }
    
    @Override
    public boolean isChecked() {
        return this.owner.hasFormat();
    }
    
    @Override
    public void setChecked(boolean value) {
        // Checking installs the shared decimalFormat, discarding any pattern, unit and digits set
        // before; unchecking stores null.
        this.owner.holder.setFormat(value ? UnitFormatModel.decimalFormat : null);
        // The scale selection is reset to decimalFormat's scale in both cases, after the format
        // has been changed.
        this.owner.selection.setSelectedIndex(UnitFormatModel.decimalFormat.getScaleIndex());
    }
    
}
