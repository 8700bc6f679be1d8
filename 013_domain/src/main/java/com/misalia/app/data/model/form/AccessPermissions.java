package com.misalia.app.data.model.form;

import com.misalia.basis.model.item.Item;

import java.io.Serializable;
import java.util.List;

/**
 * The access permissions of an application's form lists: the form lists, and whether the
 * permissions are in force.
 */
public interface AccessPermissions extends Serializable {

    List<Item<Form>> getFormLists();

    boolean isActive();

    void setActive(boolean active);
}
