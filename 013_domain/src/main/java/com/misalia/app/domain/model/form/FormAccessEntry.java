package com.misalia.app.domain.model.form;

import com.misalia.basis.model.data.ItemRef;

import java.io.Serializable;

/**
 * A row of a form list's access table: the form and whether the user may change the row.
 */
public interface FormAccessEntry extends Serializable {

    ItemRef<FormReference> getForm();

    void setForm(ItemRef<FormReference> form);

    boolean isEditable();
}
