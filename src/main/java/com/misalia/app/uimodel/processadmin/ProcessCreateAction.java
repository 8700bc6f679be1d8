/*
 * Creates a process rule for the selected definition, stage and state, and is enabled only when
 * the model is editable and all three lists have a selection. The data returned by the command is
 * applied to the model, then PermissionUpdate runs for the new target with the default permission.
 */
package com.misalia.app.uimodel.processadmin;

import com.misalia.app.command.admin.process.CreateProcessRuleCommand;
import com.misalia.app.common.ui.AbstractUiAction;
import com.misalia.app.domain.model.process.Permission;
import com.misalia.core.progress.ProgressMessage;
import com.misalia.core.progress.ProgressMonitor;

class ProcessCreateAction extends AbstractUiAction {

    final ProcessAdminContext owner;

    ProcessCreateAction(ProcessAdminContext owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.isEditable() &&
                owner.getDefinitionList().getSelectedValue() != null &&
                owner.getPermissionList().getSelectedValue() != null &&
                owner.getFilterList().getSelectedValue() != null;
    }

    @Override
    protected void perform() {
        ProgressMonitor source = owner.processAdmin.getProgressMonitor();
        try {
            source.start();
            CreateProcessRuleCommand command = owner.dispatcher.execute(new CreateProcessRuleCommand(
                    owner.context,
                    owner.getSelectedDefinition(),
                    owner.getSelectedProcess(),
                    owner.getSelectedState(),
                    owner.dispatcher.getSession()));
            ProgressMessage id = ProcessAdminMessages.MESSAGES.getMessage("002");
            // The message is set only after the command succeeds, on the same monitor started
            // above.
            owner.processAdmin.getProgressMonitor().setMessage(id);
            owner.applyState(command.getData());
            new PermissionUpdate(
                    owner,
                    command.getTarget(),
                    Permission.DEFAULT).run();
        } catch (RuntimeException ex) {
            // Reload so the lists match the stored state again.
            owner.reload();
            // The exception still reaches the caller after the reload.
            throw ex;
        } finally {
            // Runs on success and on failure, so each start is matched by one finish, even when
            // reload throws.
            source.finish();
        }
    }
}
