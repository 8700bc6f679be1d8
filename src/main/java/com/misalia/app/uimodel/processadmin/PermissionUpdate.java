package com.misalia.app.uimodel.processadmin;

import com.misalia.app.command.admin.process.ChangePermissionCommand;
import com.misalia.app.domain.model.process.AccessRow;
import com.misalia.app.domain.model.process.AccessTarget;
import com.misalia.app.domain.model.process.Permission;
import com.misalia.app.common.model.SelectionValueModel;
import com.misalia.basis.util.lang.Equality;

/**
 * Runs the permission's action on the process to its end (forced, since the action's check has
 * passed or the user forced it), then reads the processes again and selects the process. The
 * default permission runs no action.
 */
class PermissionUpdate implements Runnable {

    final ProcessAdminContext owner;
    final AccessTarget target;
    final Permission permission;

    PermissionUpdate(ProcessAdminContext owner, AccessTarget target, Permission permission) {
        this.owner = owner;
        this.target = target;
        this.permission = permission;
    }

    @Override
    public void run() {
        try {
            if (permission.getActionType() != null) {
                owner.dispatcher.execute(new ChangePermissionCommand(
                        permission, owner.context, target, owner.dispatcher.getSession(), true, false));
            }
        } finally {
            owner.reload();
        }
        SelectionValueModel<AccessRow> rows = owner.getProcessList();
        for (int i = 0; i < rows.getSize(); i++) {
            if (Equality.areEqual(((AccessRow) rows.getElementAt(i)).getTarget(), target)) {
                rows.setSelectedIndex(i);
                return;
            }
        }
    }
}
