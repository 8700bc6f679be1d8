/*
 * When run, shows a message naming the main ledger and then executes a LedgerEditionCommand for
 * that ledger on the owner's document.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.commands.server.admin.LedgerEditionCommand;
import com.misalia.app.common.localledger.LedgerId;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.uimodel.editor.ActionRunner;
import com.misalia.basis.tasks.TaskService;
import com.misalia.client.session.TaskFactory;

class DesignerAuthorizeAction extends ActionRunner {
  final BasicAdminModel owner;

  DesignerAuthorizeAction(BasicAdminModel owner, SettingsModel settingsModel, TaskFactory services, TaskService handler) {
    super(settingsModel, services, handler);
    this.owner = owner;
  }

  @Override
  public boolean isAvailable() {
    // All three tests must pass: the base check, an unlocked owner and an open gate. The first
    // test that fails returns false.
    if (!super.isAvailable()) return false;
    if (owner.isLocked()) return false;

    return owner.gate.isOpen();
  }

  @Override
  public Object compute() {
    handler.show(SelectionDialog.messages.format("002",
        new Object[]{LedgerId.MAIN}));

    final LedgerEditionCommand task = new LedgerEditionCommand(owner.document, LedgerId.MAIN);
    // The command's result is not read, and compute always returns null.
    service.execute(task);

    return null;
  }
}
