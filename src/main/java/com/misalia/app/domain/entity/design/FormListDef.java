package com.misalia.app.domain.entity.design;

import com.misalia.app.api.model.form.Document;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.app.domain.entity.core.NavigatorEntry;
import com.misalia.basis.label.LabeledValue;

/**
 * A form list of the open application as the Manager's navigator lists it: its key with its label
 * and name, as the server's form list index gives them (shown as the list's entry is). Two are
 * equal when their form list is.
 */
public final class FormListDef extends NavigatorEntry<Document> {

    private static final long serialVersionUID = 1L;

    public FormListDef(final LabeledValue<Document> reference) {
        super(reference);
    }

    /** The form list's key, which the form designer opens it by (the domain's keys are both). */
    public FormReference getKey() {
        return (FormReference) reference.getValue();
    }
}
