/*
 * Backs the basic administration view. It holds the task factory, messenger, ledger context and
 * access gate, which its actions read directly. It creates a SubmitAction and a
 * DesignerAuthorizeAction, and both are gated on the model being unlocked and the gate being open.
 * It can also open an EditionSelectionPanel on the main ledger.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.common.localledger.LedgerId;
import com.misalia.app.common.ui.AccessGate;
import com.misalia.app.common.binding.ActionContext;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.model.data.ledger.LedgerDocument;
import com.misalia.app.model.ledger.core.LedgerContext;
import com.misalia.app.uimodel.editor.ActionRunner;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.lang.Loader;
import com.misalia.client.session.TaskFactory;
import com.misalia.framework.ui.command.Command;

public final class BasicAdminModel extends SettingsModel {
  final TaskFactory services;
  final TaskService messenger;
  final LedgerContext document;
  final AccessGate gate;

  private final ActionContext submitAction;
  private final ActionRunner contributorSource;

  {
    // The instance initializer runs before the constructor body. SubmitAction therefore receives
    // this model before services, messenger, document and gate are assigned, and it may read those
    // fields only later, when it is checked or performed.
    submitAction = new SubmitAction(this);
  }

  public BasicAdminModel(TaskFactory services, TaskService messenger,
                         LedgerContext document, AccessGate gate) {
    this.services = services;
    this.messenger = messenger;
    this.document = document;
    this.gate = gate;

    // This is created after all fields are set. The same model is passed as both the owner and the
    // settings model.
    contributorSource = createSource();
  }

  private ActionRunner createSource() {
    return new DesignerAuthorizeAction(this, this,
        services, messenger);
  }

  public ActionContext getSubmitAction() {
    return submitAction;
  }

  public ActionRunner getSource() {
    return contributorSource;
  }


  public void reset() {
  }

  public Loader<EditionSelectionPanel> createLoader() {

    return new ModelProvider(this);
  }

  /**
   * This is the same test as SubmitAction.isEnabled: false while locked, and otherwise whatever
   * the gate reports.
   */
  final boolean canSubmit() {
    if (isLocked()) return false;

    return gate.isOpen();
  }

  /**
   * loadScenario() runs before the panel is returned, so callers receive a panel whose scenario is
   * already loaded.
   */
  final EditionSelectionPanel openNewEditor() {
    final EditionSelectionPanel editionSelectionPanel =
        new EditionSelectionPanel(services, document, gate, messenger,
            new LedgerEditionDescriptor(null, LedgerId.MAIN),
            null, true);
    editionSelectionPanel.loadScenario();
    return editionSelectionPanel;
  }

}
