/*
 * Lets the user edit the label and dialog factory of the model's selected tree item as a localized
 * field. Writes mark the model modified and fire a change. Unlike the subject and group fields,
 * getDialogFactory() checks for a missing selection itself, and the field is optional.
 */
package com.misalia.app.uimodel.selection;

import com.misalia.basis.locale.text.AbstractLocalizedField;
import com.misalia.basis.locale.text.DialogFactory;
import com.misalia.basis.locale.text.TextLabel;

import java.util.Locale;

final class SubjectFieldState extends AbstractLocalizedField {
    final CandidateModel model;

    SubjectFieldState(final CandidateModel model) {
        this.model = model;
    }

    @Override
    protected void applyLabel(final TextLabel label) {
        // Needs a selected tree item, which isEditable() checks together with the model's own edit
        // state.
        this.model.getSelectedItem().setLabel(label);
        model.setModified(true);
        model.fireChanged();
    }

    @Override
    protected void applyDialogFactory(final DialogFactory value) {
        // Same order as applyLabel: change the item, mark modified, then notify.
        this.model.getSelectedItem().setDialogFactory(value);
        model.setModified(true);
        model.fireChanged();
    }

    @Override
    public TextLabel label() {
        return TextLabel.of(this.model.getSelectedItem());
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public DialogFactory getDialogFactory() {
        // Returns null without a selected item instead of passing null to DialogFactory.of.
        if (this.model.getSelectedItem() == null) {
            return null;
        }

        return DialogFactory.of(this.model.getSelectedItem());
    }

    @Override
    public boolean isEditable() {
        // Example: after load() clears the selection this is false until a tree item is selected.
        return this.model.isEditable() && (this.model.getSelectedItem() != null);
    }

    @Override
    public boolean isRequired() {
        // Optional, while the subject and group fields report required.
        return false;
    }

    @Override
    public Locale[] getLocales() {
        return this.model.getLocaleArray();
    }
}
