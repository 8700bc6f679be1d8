package com.misalia.app.data.model.form;

import com.misalia.basis.label.Labeled;

import java.io.Serializable;

/**
 * A row of a form list's access permissions: the form list that it gives access to and the access
 * permission type of the participants that may use it.
 */
public interface AccessPermissionEntry extends Serializable {

    Labeled getFormList();

    void setFormList(Labeled formList);

    Labeled getPermissionType();

    void setPermissionType(Labeled permissionType);

    /** False for a row that the user may not change. */
    boolean isEditable();
}
