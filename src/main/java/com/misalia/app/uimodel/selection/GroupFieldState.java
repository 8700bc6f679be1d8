/*
 * Lets the user edit the label and dialog factory of the model's selected group as a localized
 * field. Each write goes to the selected group, marks the model modified and fires a change, so
 * bound views refresh. Editing is allowed only while the model is editable and a group is
 * selected.
 */
package com.misalia.app.uimodel.selection;

import com.misalia.basis.locale.text.AbstractLocalizedField;
import com.misalia.basis.locale.text.DialogFactory;
import com.misalia.basis.locale.text.TextLabel;

import java.util.Locale;

final class GroupFieldState extends AbstractLocalizedField {

    final CandidateModel model;

    GroupFieldState(final CandidateModel model) {
        this.model = model;
    }

    @Override
    protected void applyLabel(final TextLabel label) {
        // Needs a selected group. isEditable() follows both the model and the selection.
        this.model.getSelectedGroup().setLabel(label);
        // The group is changed before the model is marked modified and listeners fire, so a
        // refresh reads the new value.
        model.setModified(true);
        model.fireChanged();
    }

    @Override
    protected void applyDialogFactory(final DialogFactory value) {
        // Same order as applyLabel: write to the group, mark modified, then notify.
        this.model.getSelectedGroup().setDialogFactory(value);
        model.setModified(true);
        model.fireChanged();
    }

    @Override
    public TextLabel label() {
        return TextLabel.of(this.model.getSelectedGroup());
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public DialogFactory getDialogFactory() {
        return DialogFactory.of(this.model.getSelectedGroup());
    }

    @Override
    public boolean isEditable() {
        // Example: before load() or after any reset() the selected group is null, so this is false
        // even when the model is editable.
        return this.model.isEditable() && this.model.getSelectedGroup() != null;
    }

    @Override
    public boolean isRequired() {
        // Required, like the subject field. The model and the selection decide whether it can be edited.
        return true;
    }

    @Override
    public Locale[] getLocales() {
        return model.getLocaleArray();
    }
}
