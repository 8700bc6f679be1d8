package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * Boolean property backed by the second flag in the owner's settings. AxisCountSlider is
 * adjustable only while this flag is set.
 */
class AxisSecondFlagToggle extends BooleanProperty {
    final ContainerModel owner;

    /**
     * Constructor.
     *
     * @param cvm owner model.
     * @param parent the parent model.
     */
    public AxisSecondFlagToggle(ContainerModel cvm, PropertyOwner parent) {
        super(parent);
        owner = cvm;
    }

    @Override
    public boolean isSelected() {
        return owner.settings.isSecondFlag();
    }

    /**
     * Set the second axis flag.
     *
     * @param f axis flag on.
     */
    public void writeValue(boolean f) {
        owner.settings.setSecondFlag(f);
    }
}
