/*
 * Creates a process from the definition model's current selection. It then replaces that selection
 * with the one the command returns and reloads the admin model's definitions, so the new process
 * shows up there.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.service.command.process.ProcessCreate;

class ProcessDefinitionAction extends ActionBase {
	final ProcessDefinitionModel owner;

	ProcessDefinitionAction(ProcessDefinitionModel owner) {
		this.owner = owner;
	}

	@Override
	public boolean canRun() {
		// Needs both a chosen process and permission from the owning model.
		return owner.selectedProcess != null && owner.isAllowed();
	}

	protected void createProcess() {
		final ProcessCreate create = owner.service.execute(new ProcessCreate(owner.selectedProcess));
		owner.selectedProcess = create.getSelection();
		// Reloading keeps the selected definition if it still exists, as applyDefinitions does.
		owner.owner.reloadDefinitions();
	}
}
