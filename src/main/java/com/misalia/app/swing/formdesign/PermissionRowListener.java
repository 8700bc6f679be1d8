/*
 * A column editor for the permission table that passes the index of each changed row to its owner
 * panel's model.
 */
package com.misalia.app.swing.formdesign;

import com.misalia.app.common.mlgadgets.ColumnEditor;
import com.misalia.app.common.binding.FieldModel;

class PermissionRowListener extends ColumnEditor {
    final PermissionPanel owner;
    PermissionRowListener(PermissionPanel owner, FieldModel fieldModel) {
        // This reads owner.permissionModel, so the owner must have assigned it already.
        super(owner.getFrame(), owner.permissionModel, fieldModel, owner.getContext());
        this.owner = owner;
        
    }

    /**
     * The row index goes to updateRow unchanged.
     */
    public void onValueChanged(int index) {
        owner.permissionModel.updateRow(index);
    }
}
