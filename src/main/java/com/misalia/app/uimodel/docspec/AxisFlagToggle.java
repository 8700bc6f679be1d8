package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * Boolean property backed by the first flag in the owner's settings. AxisIndexSlider is adjustable
 * only while this flag is set.
 */
class AxisFlagToggle extends BooleanProperty {
    final ContainerModel owner;

    /**
     * Constructor.
     *
     * @param cvm owner model.
     * @param parent the parent model.
     */
    public AxisFlagToggle(ContainerModel cvm, PropertyOwner parent) {
        super(parent);
        owner = cvm;
    }

    @Override
    public boolean isSelected() {
        return owner.settings.isFirstFlag();
    }

    /**
     * Set the axis flag.
     *
     * @param f axis flag on.
     */
    public void writeValue(boolean f) {
        owner.settings.setFirstFlag(f);
    }
}
