package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.domain.process.records.Revision;
import com.misalia.app.form.task.GenerateProcess;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.model.data.ItemRef;
import com.misalia.client.Session;

/**
 * Makes a process of the selected type for the selected revision (fiscal year) and action (period)
 * with the server's {@link GenerateProcess}, then reloads the catalog.
 */
class AdminSaveAction extends ButtonAction {
  final ProcessAdminUiModel owner;

  AdminSaveAction(ProcessAdminUiModel owner) {
    this.owner = owner;
  }

  @Override
  public boolean isActionEnabled() {
    return owner.getSelectedType() != null && owner.getSelectedRevision() != null
        && owner.getSelectedState() != null && super.isActionEnabled();
  }

  @Override
  protected void run() {
    Revision revision = owner.getSelectedRevision();
    ItemRef period = owner.getSelectedState();
    Session session = owner.executor.getSession();
    owner.executor.execute(new GenerateProcess(owner.session, owner.getSelectedType(),
        revision.getFiscalYear(), ((Labeled) period.get()).label(),
        session == null || session.getUser() == null ? "" : session.getUser()));
    owner.refreshAdminState();
  }
}
