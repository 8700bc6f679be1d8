/*
 * Boolean property for the watermark's locked flag, editable only when the spec allows locking;
 * while not editable it reads as unlocked whatever is stored.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class WatermarkLockToggle extends BooleanProperty {

    final WatermarkSettingsModel  owner;

    public WatermarkLockToggle(WatermarkSettingsModel parent,
        PropertyOwner v) {
        super(v);
        owner = parent;
    }

    public boolean isEditable() {
        return owner.source.isLockEditable();
    }

    @Override
    public boolean isSelected() {
        if (!isEditable()) {
            return false;
        }

        return owner.source.isLocked();
    }

    public void setSelected(boolean l) {
        // Writes straight through, without checking isEditable.
        owner.source.setLocked(l);
    }
}
