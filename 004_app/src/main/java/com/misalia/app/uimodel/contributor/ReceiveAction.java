package com.misalia.app.uimodel.contributor;

import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.common.ui.AbstractCommand;

/**
 * Receives the selected submission and passes it on along its route: the workflow stores it as a FORWARD action.
 */
class ReceiveAction extends AbstractCommand {
  private final ContribUiModel owner;

  ReceiveAction(ContribUiModel owner) {
    this.owner = owner;
  }

  @Override
  public boolean isEnabled() {
    // A submission of the selected package must be chosen, with the whole package's forms.
    return !owner.readOnly && owner.canLoadSubmission();
  }

  public void execute() {
    owner.submitForm(Page.FORWARD);
  }
}
