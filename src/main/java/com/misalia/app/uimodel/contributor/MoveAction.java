package com.misalia.app.uimodel.contributor;

import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.common.ui.AbstractCommand;

/**
 * Returns the selected submission the way it came (the workflow's RETURN action).
 */
class MoveAction extends AbstractCommand {
  private final ContribUiModel owner;

  MoveAction(ContribUiModel owner) {
    this.owner = owner;
  }

  @Override
  public boolean isEnabled() {
    // A submission of the selected package must be chosen, with the whole package's forms.
    return !owner.readOnly && owner.canLoadSubmission();
  }

  public void execute() {
    owner.submitForm(Page.RETURN);
  }
}
