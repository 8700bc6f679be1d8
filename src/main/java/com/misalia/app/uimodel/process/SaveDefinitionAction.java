package com.misalia.app.uimodel.process;

import com.misalia.app.logic.process.commands.SaveDefinitionCommand;
import com.misalia.app.common.ui.AbstractCommand;

/** Persists any UI state updates to the definition. */
class SaveDefinitionAction extends AbstractCommand {
  final ProcessDefinitionUiModel owner;

  SaveDefinitionAction(ProcessDefinitionUiModel owner) {
    this.owner = owner;
  }

  @Override
  public boolean isEnabled() {
    // Enabled only once a definition is loaded and a selection change has marked the owner
    // modified.
    return owner.selectedDefinition != null && owner.isModified();
  }

  @Override
  protected void perform() {
    SaveDefinitionCommand saveUpdates = new SaveDefinitionCommand(owner.selectedDefinition);
    // execute returns the command, which is cast back so its result can be read.
    saveUpdates = owner.executor.execute(saveUpdates);

    /* Keep the definition returned by the save command */
    owner.selectedDefinition = saveUpdates.getResult();

    /* Reload the admin model's catalog */
    owner.adminModel.refreshAdminState();
  }
}
