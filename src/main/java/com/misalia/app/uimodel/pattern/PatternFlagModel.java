/*
 * Boolean property for the active flag of the owner's pattern list. Reading gives false while no
 * pattern is set. Writing is ignored when there is no pattern or when the value is unchanged, so
 * markModified runs only on a real toggle. The property counts as mandatory while the owner is
 * editable.
 */
package com.misalia.app.uimodel.pattern;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;

class PatternFlagModel extends BooleanProperty {

    final PatternModel owner;

    PatternFlagModel(final PatternModel owner,
                     final PropertyOwner parent,
                     final ModelContext addresses) {
        super(parent, addresses);
        this.owner = owner;
    }

    public boolean isMandatory() {
        return this.owner.isEditable();
    }

    @Override
    public boolean isSelected() {
        if (this.owner.pattern == null) {
            return false;
        }
        return this.owner.pattern.isActive();
    }

    public void setSelected(final boolean selected) {
        if (this.owner.pattern == null) {
            return;
        }
        if (selected == this.owner.pattern.isActive()) {
            return;
        }
        this.owner.pattern.setActive(selected);
        this.owner.markModified();
    }
}
