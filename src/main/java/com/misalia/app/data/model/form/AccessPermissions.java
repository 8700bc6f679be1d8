package com.misalia.app.data.model.form;

import com.misalia.basis.util.collection.ObservableList;

import java.io.Serializable;
import java.util.List;

/**
 * The access permissions of an application's form lists (the server's permission table is one):
 * its rows, the form lists and the access permission types that a row may name, and whether the
 * permissions are in force.
 */
public interface AccessPermissions extends Serializable {

    /** The rows ({@link AccessPermissionEntry}), in the table's order. */
    @SuppressWarnings("rawtypes")
    ObservableList getEntries();

    /** The form lists that a row may name. */
    @SuppressWarnings("rawtypes")
    List getFormLists();

    /** The access permission types that a row may name. */
    @SuppressWarnings("rawtypes")
    List getPermissionTypes();

    boolean isActive();

    void setActive(boolean active);
}
