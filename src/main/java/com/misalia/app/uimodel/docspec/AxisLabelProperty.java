package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;

/**
 * String property that keeps no value of its own. Every read and write goes to the label in the
 * owner's settings.
 */
class AxisLabelProperty extends StringProperty<String> {
    final ContainerModel owner;

    /**
     * Constructor.
     *
     * @param cvm owner model.
     * @param parent the parent model.
     */
    public AxisLabelProperty(ContainerModel cvm, PropertyOwner parent) {
        super(parent);
        owner = cvm;
    }

    /**
     * Return the label of the axis.
     *
     * @return current label.
     */
    public String getValue() {
        return owner.settings.getLabel();
    }

    /**
     * Set the label of the axis.
     *
     * @param s label to be set.
     */
    @Override
    public void setValue(String s) {
        owner.settings.setLabel(s);
    }
}
