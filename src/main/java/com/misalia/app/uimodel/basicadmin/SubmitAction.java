/*
 * Submits the owner's document through a SubmitSettingsCommand, passing on the withWarnings flag,
 * and then starts a RemoveEditionTask.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.commands.server.admin.SubmitSettingsCommand;
import com.misalia.app.common.ui.CheckedAction;

class SubmitAction extends CheckedAction {
  final BasicAdminModel owner;

  SubmitAction(BasicAdminModel owner) {
    super();
    this.owner = owner;
  }

  public boolean isEnabled() {
    if (owner.isLocked()) return false;

    return owner.gate.isOpen();
  }

  protected void perform(boolean withWarnings) {
    final SubmitSettingsCommand submitTask =
        new SubmitSettingsCommand(owner.document, withWarnings);
    // The removal task starts only after execute returns. If execute throws, the task never
    // starts.
    owner.services.execute(submitTask);

    new RemoveEditionTask(owner, owner.services, owner.messenger)
        .start();
  }
}
