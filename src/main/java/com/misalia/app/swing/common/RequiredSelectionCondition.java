/*
 * Decides when the title options are usable. The condition fails while the form model is inactive,
 * holds when no value list was given, and otherwise holds only if the value currently picked is in
 * the allowed set.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.Condition;

import java.util.List;
import java.util.Set;

/**
 * Holds when the model is active and, if values are offered, an allowed value is selected.
 */
class RequiredSelectionCondition extends Condition {

    final List required;

    final Set allowedValues;

    final FormModel owner;

    RequiredSelectionCondition(FormModel owner, List values, Set allowedValues) {
        this.owner = owner;
        this.required = values;
        this.allowedValues = allowedValues;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean isMet() {
        if (!owner.isActive()) {
            return false;
        }

        if (required == null) {
            return true;
        }

        // A missing pick fails here before the set is queried with it.
        if (owner.nameSelection.getSelected() == null) {
            return false;
        }

        return allowedValues.contains(owner.nameSelection.getSelected());
    }
}
