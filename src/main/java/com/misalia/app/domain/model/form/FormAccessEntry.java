package com.misalia.app.domain.model.form;

import com.misalia.basis.model.data.ItemRef;

import java.io.Serializable;

/**
 * A row of a form list's access table: a form list that the participants of an access permission
 * type may use, and whether the user may change the row. The form list and the type are references
 * to the table's candidates ({@link FormAccessSnapshot#getForms()},
 * {@link FormAccessSnapshot#getAccessTypes()}), which show their names.
 */
public interface FormAccessEntry extends Serializable {

    ItemRef<?> getForm();

    void setForm(ItemRef<?> form);

    ItemRef<?> getAccessType();

    void setAccessType(ItemRef<?> accessType);

    boolean isEditable();
}
