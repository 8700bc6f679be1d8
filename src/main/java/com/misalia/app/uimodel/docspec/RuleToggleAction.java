/*
 * Boolean property for the enabled state of the selected validation rule. With no rule selected it
 * is read-only, reads false and ignores writes; a rule of type NONE shows its stored state but
 * cannot be changed.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.spec.RuleType;
import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;

class RuleToggleAction extends BooleanProperty {

    final ValidationPanelModel owner;

    protected RuleToggleAction(ValidationPanelModel parent,
        PropertyOwner v, ModelContext x) {
        super(v, x);
        owner = parent;
    }

    public boolean isEditable() {
        if (owner.selectedRule == null) {
            return false;
        }

        // Calling equals on NONE means a rule whose type is null counts as editable instead of
        // throwing.
        return !RuleType.NONE
            .equals(owner.selectedRule.getType());
    }

    @Override
    public boolean isSelected() {
        if (owner.selectedRule == null) {
            return false;
        }

        return owner.selectedRule.isEnabled();
    }

    public void setSelected(boolean r) {
        if (owner.selectedRule == null) {
            return;
        }

        owner.selectedRule.setEnabled(r);
    }
}
