package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.ComputedStringProperty;

/**
 * Who submitted the submission, translated; the literal (NONE) while nobody has.
 */
final class SecondValueOrNone extends ComputedStringProperty<Object> {

    final ContributorPanel2 owner;

    SecondValueOrNone(ContributorPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public Object compute() {
        if (owner.uiModel.getSubmitter() == null) {
            return "(NONE)";
        }
        return owner.bindings.translate(owner.uiModel.getSubmitter());
    }
}
