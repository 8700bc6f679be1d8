package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.ui.ComputedStringProperty;

/**
 * The workspace's title as the panel's submitter field shows it, after one space.
 */
final class PrefixedValue extends ComputedStringProperty<Object> implements CaptionedField<Object> {

    final ContributorPanel2 owner;

    PrefixedValue(ContributorPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public Object compute() {
        return " " + owner.bindings.translate(owner.uiModel.getTitle());
    }
}
