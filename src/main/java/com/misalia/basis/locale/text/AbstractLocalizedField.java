/*
 * Makes setLabel and setDialogFactory refuse edits while the field is read-only or not editable,
 * and only then pass the value to the subclass's applyLabel or applyDialogFactory.
 */
package com.misalia.basis.locale.text;

/**
 * A label-and-name field whose subclass applies the edits to its model's selected item.
 */
public abstract class AbstractLocalizedField implements LocalizedField {

    protected AbstractLocalizedField() {
    }

    @Override
    public final void setLabel(final TextLabel label) {
        // Checked first, so a refused edit throws IllegalStateException before the subclass sees
        // the label.
        checkEditable();
        applyLabel(label);
    }

    @Override
    public final void setDialogFactory(final DialogFactory name) {
        checkEditable();
        applyDialogFactory(name);
    }

    private void checkEditable() {
        // Either flag alone refuses: a field that reports editable but also read-only still
        // throws.
        if (isReadOnly() || !isEditable()) {
            throw new IllegalStateException("The field is not editable.");
        }
    }

    protected abstract void applyLabel(TextLabel label);

    protected abstract void applyDialogFactory(DialogFactory name);
}
