/*
 * Toggles one permission on the access row selected in a ProcessAdminContext. It is enabled only
 * when the model is editable, a definition is selected and the selected row allows that
 * permission.
 */
package com.misalia.app.uimodel.processadmin;

import com.misalia.app.command.admin.process.ChangePermissionCommand;
import com.misalia.app.common.model.AbstractToggleAction;
import com.misalia.app.domain.model.process.Permission;

class ProcessEditableAction extends AbstractToggleAction {

    final ProcessAdminContext owner;
    final Permission filter;

    ProcessEditableAction(ProcessAdminContext owner, Permission filter) {
        this.owner = owner;
        this.filter = filter;
    }

    @Override
    public boolean isEnabled() {
        ProcessAdminContext.logger.debug("ProcessAdminUiModel.isEditable = " + owner.isEditable());
        return owner.isEditable() &&
                owner.getDefinitionList().getSelectedValue() != null &&
                owner.matchesFilter(filter);
    }

    @Override
    protected void apply(boolean joinValue) {
        // Only turning the toggle off sends ChangePermissionCommand, with false and true as its
        // last two arguments; turning it on goes straight to PermissionUpdate.
        if (!joinValue) {
            owner.dispatcher.execute(new ChangePermissionCommand(
                    filter,
                    owner.context,
                    owner.getSelectedPermission(),
                    owner.dispatcher.getSession(),
                    joinValue,
                    true));
        }
        new PermissionUpdate(owner, owner.getSelectedPermission(), filter).run();
    }

}
