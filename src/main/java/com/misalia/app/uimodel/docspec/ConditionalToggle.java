/*
 * Boolean property exposing the conditional flag of the presenter's options, locked and shown as
 * off while those options are pinned.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class ConditionalToggle extends BooleanProperty {

    final WatermarkOptionsPresenter owner;

    ConditionalToggle(WatermarkOptionsPresenter parent,
        PropertyOwner v) {
        super(v);
        owner = parent;
    }

    public boolean isEditable() {
        return !owner.options.isPinned();
    }

    @Override
    public boolean isSelected() {
        // The stored flag is kept but hidden while pinned; setSelected itself does not check the
        // pin.
        if (owner.options.isPinned()) {
            return false;
        }

        return owner.options.isConditionalFlag();
    }

    public void setSelected(boolean t) {
        owner.options.setConditionalFlag(t);
    }
}
