/*
 * Boolean property mapped straight onto the flagged state of the presenter's options; unlike its
 * sibling toggles it adds no editability rule of its own.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class FlagToggle extends BooleanProperty {

    final WatermarkOptionsPresenter owner;

    FlagToggle(WatermarkOptionsPresenter parent,
        PropertyOwner v) {
        super(v);
        owner = parent;
    }

    @Override
    public boolean isSelected() {
        return owner.options.isFlagged();
    }

    public void setSelected(boolean t) {
        owner.options.setFlagged(t);
    }
}
