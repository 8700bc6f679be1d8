/*
 * Boolean property for the watermark's visible flag, editable when the spec permits; unlike the
 * lock toggle it shows the stored value even when not editable.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class WatermarkVisibleToggle extends BooleanProperty {

    final WatermarkSettingsModel  owner;

    public WatermarkVisibleToggle(WatermarkSettingsModel parent,
        PropertyOwner v) {
        super(v);
        owner = parent;
    }

    public boolean isEditable() {
        return owner.source.isVisibilityEditable();
    }

    @Override
    public boolean isSelected() {
        return owner.source.isVisible();
    }

    public void setSelected(boolean v) {
        owner.source.setVisible(v);
    }
}
