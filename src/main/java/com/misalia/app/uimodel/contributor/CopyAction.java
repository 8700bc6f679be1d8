package com.misalia.app.uimodel.contributor;

import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.common.ui.AbstractCommand;

/**
 * Approves the selected submission: the workflow stores the approval as a REVISE action, which hands the submission on along its route.
 */
class CopyAction extends AbstractCommand {
  private final ContribUiModel owner;

  CopyAction(ContribUiModel owner) {
    this.owner = owner;
  }

  @Override
  public boolean isEnabled() {
    // A submission of the selected package must be chosen, with the whole package's forms.
    return !owner.readOnly && owner.canLoadSubmission();
  }

  public void execute() {
    owner.submitForm(Page.REVISE);
  }
}
