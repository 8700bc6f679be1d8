/*
 * Lets the user edit the label and dialog factory of the model's selected subject as a localized
 * field. Each write goes straight to the selected subject, marks the model modified and fires a
 * change, so bound views re-read both the value and isEditable(). Reads and edit rights depend on
 * that selection, which load(), save() and apply() clear.
 */
package com.misalia.app.uimodel.selection;

import com.misalia.basis.locale.text.AbstractLocalizedField;
import com.misalia.basis.locale.text.DialogFactory;
import com.misalia.basis.locale.text.TextLabel;

import java.util.Locale;

final class CandidateFieldState extends AbstractLocalizedField {

    final CandidateModel model;

    CandidateFieldState(final CandidateModel model) {
        this.model = model;
    }

    @Override
    protected void applyLabel(final TextLabel label) {
        // Needs a selected subject. isEditable() follows both the model and the selection.
        this.model.getSelectedSubject().setLabel(label);
        // The subject is changed first, then the model is marked modified and listeners are
        // notified, so anything that re-reads label() or isEditable() sees the updated subject.
        model.setModified(true);
        model.fireChanged();
    }

    @Override
    protected void applyDialogFactory(final DialogFactory value) {
        // Same order as applyLabel: write to the subject, mark the model modified, then notify.
        this.model.getSelectedSubject().setDialogFactory(value);
        model.setModified(true);
        model.fireChanged();
    }

    @Override
    public TextLabel label() {
        return TextLabel.of(this.model.getSelectedSubject());
    }

    @Override
    public boolean isReadOnly() {
        // Always writable and always required. The model and the selection decide whether it can be edited.
        return false;
    }

    @Override
    public DialogFactory getDialogFactory() {
        return DialogFactory.of(this.model.getSelectedSubject());
    }

    @Override
    public boolean isEditable() {
        // Example: right after load() or apply() the selected subject is null, so this stays false
        // until a subject row is chosen, even when the model itself is editable.
        return this.model.isEditable() && this.model.getSelectedSubject() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public Locale[] getLocales() {
        return model.getLocaleArray();
    }
}
