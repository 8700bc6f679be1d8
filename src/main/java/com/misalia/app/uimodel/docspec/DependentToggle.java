/*
 * Boolean property that reads and writes the pinned state of the presenter's options, editable
 * only while the presenter's isMultiLine field is false.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class DependentToggle extends BooleanProperty {

    final WatermarkOptionsPresenter owner;

    DependentToggle(WatermarkOptionsPresenter parent,
        PropertyOwner v) {
        super(v);
        owner = parent;
    }

    public boolean isEditable() {
        return !owner.isMultiLine;
    }

    @Override
    public boolean isSelected() {
        // Pinning also makes ConditionalToggle read-only and read as off.
        return owner.options.isPinned();
    }

    public void setSelected(boolean t) {
        owner.options.setPinned(t);
    }
}
