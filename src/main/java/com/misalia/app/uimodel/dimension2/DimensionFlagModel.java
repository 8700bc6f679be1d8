/*
 * Exposes the active flag of the owner's current dimension base as a boolean property. Each read
 * and write goes straight to whatever base owner.currentBase() returns at that moment, and the
 * flag counts as mandatory only while that base is not locked.
 */
package com.misalia.app.uimodel.dimension2;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class DimensionFlagModel extends BooleanProperty {

    final DimensionModel owner;

    public DimensionFlagModel(final DimensionModel owner, final PropertyOwner parent) {
        super(parent);
        this.owner = owner;
    }

    public boolean isMandatory() {
        return !this.owner.currentBase().isLocked();
    }

    @Override
    public boolean isSelected() {
        return this.owner.currentBase().isActive();
    }

    public void setSelected(final boolean selected) {
        this.owner.currentBase().setActive(selected);
    }
}
