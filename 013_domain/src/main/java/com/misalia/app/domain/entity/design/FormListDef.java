package com.misalia.app.domain.entity.design;

import java.io.Serializable;

import com.misalia.app.api.model.form.Document;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.basis.label.DualLabeled;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

/**
 * A form list of the open application as the Manager's navigator lists it: its key with its label
 * and name, as the server's form list index gives them (shown as the list's entry is). Two are
 * equal when their form list is.
 */
public final class FormListDef implements DualLabeled, Serializable {

    private static final long serialVersionUID = 1L;

    private final LabeledValue<Document> reference;

    public FormListDef(final LabeledValue<Document> reference) {
        this.reference = reference;
    }

    /** The form list's key, which the form designer opens it by (the domain's keys are both). */
    public FormReference getKey() {
        return (FormReference) reference.getValue();
    }

    @Override
    public Label label() {
        return reference.label();
    }

    @Override
    public LocalizedString getSource() {
        return reference.getSource();
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof FormListDef
                && reference.getValue().equals(((FormListDef) obj).reference.getValue());
    }

    @Override
    public int hashCode() {
        return reference.getValue().hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(label());
    }
}
