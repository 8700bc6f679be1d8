/*
 * Saves contributor changes. The action is enabled whenever the owner's alwaysEnabled flag is set,
 * and otherwise only when the owner has changes. It runs the owner's submission with default
 * severity and true as the second argument, where ContributorSubmitAction passes false.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.document.Severity;
import com.misalia.app.common.model.ActionBase;
import com.misalia.basis.tasks.TaskService;

class ContributorSaveAction extends ActionBase {
  private final TaskService session;

  final ContributorUiModel owner;

  ContributorSaveAction(ContributorUiModel owner, TaskService session) {
    super();
    this.owner = owner;
    this.session = session;
  }

  @Override
  public boolean isEnabled() {
    if (owner.alwaysEnabled) return true;

    return owner.hasChanges();
  }

  protected void perform() {
    owner.runSubmission(Severity.DEFAULT, true, session);
  }
}
