package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.ComputedStringProperty;

/**
 * When the submission was submitted, translated; the literal (NONE) while it has not been.
 */
final class FirstValueOrNone extends ComputedStringProperty<Object> {

    final ContributorPanel2 owner;

    FirstValueOrNone(ContributorPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public Object compute() {
        if (owner.uiModel.getSubmittedOn() == null) {
            return "(NONE)";
        }
        return owner.bindings.translate(owner.uiModel.getSubmittedOn());
    }
}
