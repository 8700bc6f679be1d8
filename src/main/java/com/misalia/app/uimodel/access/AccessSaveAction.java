/*
 * Saves the chosen permission type for the design that DesignAccessModel is showing, using
 * SelectPermissionTypeCommand, while the model is editable. The command's permissions then replace
 * the model's list, and the presenter is notified.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.command.admin.access.SelectPermissionTypeCommand;
import com.misalia.app.common.ui.AbstractSelectionAction;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.uimodel.admin.PermissionEvent;
import com.misalia.core.data.value.ReportNameFormatter;
import com.misalia.core.data.value.Selection;

class AccessSaveAction extends AbstractSelectionAction {

    final DesignAccessModel owner;

    AccessSaveAction(DesignAccessModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        // Enablement follows only the owner's editability, not whether a selection exists.
        return owner.isEditable();
    }

    @Override
    protected void saveAccess(Selection selection, ReportNameFormatter formatter) {
        // getSource returns the presenter's document key, so a key that is not a Design fails here
        // with ClassCastException.
        Design access = (Design)owner.getSource();
        SelectPermissionTypeCommand executor = owner.getExecutor().execute(new SelectPermissionTypeCommand(access, selection, formatter));
        // The list is replaced before fireChanged so listeners read the permissions the command
        // returned. The presenter is told last, with the command's selection.
        owner.permissionList = executor.getResult().getPermissions();
        owner.fireChanged();
        owner.context.fireEvent(PermissionEvent.DESIGN_ACCESS_PERMISSION_TYPE_SELECTED, executor.getSelection());
    }

}
