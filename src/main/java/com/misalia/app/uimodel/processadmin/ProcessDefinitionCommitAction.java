/*
 * Saves the editor's settings when they are loaded and modified, keeps the saved settings that the
 * command returns, then reloads the parent administration data.
 */
package com.misalia.app.uimodel.processadmin;

import com.misalia.app.command.admin.process.SaveProcessSettingsCommand;
import com.misalia.app.common.ui.AbstractUiAction;

class ProcessDefinitionCommitAction extends AbstractUiAction {

    final ProcessAdminUiModel owner;

    ProcessDefinitionCommitAction(ProcessAdminUiModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.currentDefinition != null && owner.isModified();
    }

    @Override
    protected void perform() {
        SaveProcessSettingsCommand executor = owner.dispatcher.execute(new SaveProcessSettingsCommand(owner.currentDefinition));
        // The returned settings replace the edited ones, so the editor shows what was stored.
        owner.currentDefinition = executor.getResult();
        owner.processAdmin.reload();
    }
}
