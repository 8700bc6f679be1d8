package com.misalia.app.uimodel.contributor;

import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.common.ui.AbstractCommand;

/**
 * Records the selected submission's values without taking a workflow step (the workflow's RECORD action).
 */
class CommitAction extends AbstractCommand {
  private final ContribUiModel owner;

  CommitAction(ContribUiModel owner) {
    this.owner = owner;
  }

  @Override
  public boolean isEnabled() {
    // A submission of the selected package must be chosen, with the whole package's forms.
    return !owner.readOnly && owner.canLoadSubmission();
  }

  public void execute() {
    owner.submitForm(Page.RECORD);
  }
}
