package com.misalia.app.data.model.form;

import com.misalia.basis.model.item.Item;

import java.io.Serializable;

/**
 * A row of a form list's access permissions: the form list that it gives access to.
 */
public interface AccessPermissionEntry extends Serializable {

    Item<Form> getFormList();

    void setFormList(Item<Form> formList);

    /** False for a row that the user may not change. */
    boolean isEditable();
}
