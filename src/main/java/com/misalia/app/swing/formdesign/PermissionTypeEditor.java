/*
 * A choice cell editor with two construction modes. One binds it to a FormPermissionPanel and its
 * permission model; the other binds it to a FormListPermissionPanel and its permissions. Each
 * constructor sets the owner field it does not use to null.
 */
package com.misalia.app.swing.formdesign;

import com.misalia.app.common.mlgadgets.ChoiceCellEditor;
import com.misalia.app.common.control.SelectionList;

class PermissionTypeEditor extends ChoiceCellEditor
{
    final FormPermissionPanel owner;
    
    PermissionTypeEditor(FormPermissionPanel owner, SelectionList model)
    {
        super(owner.getParentFrame(), owner.permissionModel, model, owner.getLocalizer());
        this.owner = owner;
        this.listOwner = null;
    }

    /** The editor of the form list permission panel: the chosen value goes to the panel's permissions. */
    final FormListPermissionPanel listOwner;

    PermissionTypeEditor(FormListPermissionPanel owner, com.misalia.app.common.model.RowSource selection)
    {
        super(owner.getFrame(), owner.permissions, selection, owner.getLocaleContext());
        this.owner = null;
        this.listOwner = owner;
    }

    /**
     * Only valid on an editor built from a FormListPermissionPanel; otherwise listOwner is null.
     */
    public void setPermissionType(int index)
    {
        listOwner.permissions.selectIndex(index);
    }

    /**
     * Only valid on an editor built from a FormPermissionPanel; otherwise owner is null.
     */
    public void applySelection(int value)
    {
        owner.permissionModel.updateSelection(value);
    }
}
