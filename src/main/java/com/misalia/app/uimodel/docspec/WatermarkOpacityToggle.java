/*
 * Boolean property for the watermark's opaque flag; it is always editable and reads and writes the
 * spec held by WatermarkSettingsModel with no extra rules.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class WatermarkOpacityToggle extends BooleanProperty {

    final WatermarkSettingsModel  owner;

    public WatermarkOpacityToggle(WatermarkSettingsModel parent,
        PropertyOwner v) {
        super(v);
        owner = parent;
    }

    public boolean isEditable() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return owner.source.isOpaque();
    }

    public void setSelected(boolean o) {
        owner.source.setOpaque(o);
    }
}
