package com.misalia.app.uimodel.contributor;

import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.common.ui.AbstractCommand;

/**
 * Withdraws the selected submission (the workflow's WITHDRAW action), for the submitter or a deputy.
 */
class DeleteAction extends AbstractCommand {
  private final ContribUiModel owner;

  DeleteAction(ContribUiModel owner) {
    this.owner = owner;
  }

  @Override
  public boolean isEnabled() {
    // A submission of the selected package must be chosen, with the whole package's forms.
    return !owner.readOnly && owner.canLoadSubmission();
  }

  public void execute() {
    owner.submitForm(Page.WITHDRAW);
  }
}
