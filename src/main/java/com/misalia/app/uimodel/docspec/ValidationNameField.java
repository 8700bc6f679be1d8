/*
 * String property for the name of the selected validation rule: without a selection it reads null,
 * ignores writes and is read-only, and a rule of type NONE cannot be edited.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.spec.RuleType;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;

class ValidationNameField extends StringProperty<String> {

    final ValidationPanelModel owner;

    public ValidationNameField(ValidationPanelModel parent,
        PropertyOwner v) {
        super(v);
        owner = parent;
    }

    public boolean isEditable() {
        if (owner.selectedRule == null) {
            return false;
        }

        return !RuleType.NONE
            .equals(owner.selectedRule.getType());
    }

    public String getName() {
        if (owner.selectedRule == null) {
            return null;
        }

        return owner.selectedRule.getName();
    }

    @Override
    public void setValue(String s) {
        if (owner.selectedRule == null) {
            return;
        }

        // Writes with no equality check and fires no change here, unlike the panel's own setters.
        owner.selectedRule.setName(s);
    }

    public String getValue() {
        return getName();
    }
}
