package com.misalia.app.swing.formdesign;

import com.misalia.app.common.mlgadgets.ChoiceCellEditor;
import com.misalia.app.common.control.SelectionList;

/**
 * A choice editor whose choices come from the given SelectionList. The chosen value is passed on
 * to the owner panel's permission model.
 */
class PermissionTypeEditor extends ChoiceCellEditor
{
    final FormPermissionPanel owner;
    
    PermissionTypeEditor(FormPermissionPanel owner, SelectionList model)
    {
        // owner.permissionModel must already be set when this editor is built.
        super(owner.getParentFrame(), owner.permissionModel, model, owner.getLocalizer());
        this.owner = owner;
    }

    public void applySelection(int value)
    {
        owner.permissionModel.updateSelection(value);
    }
}
