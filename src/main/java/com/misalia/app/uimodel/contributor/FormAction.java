package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * Validates the selected package: a trial run of its submission, which the page action performs
 * and whose messages go to the progress log.
 */
class FormAction extends AbstractCommand {
  private final ContribUiModel owner;

  FormAction(ContribUiModel owner) {
    this.owner = owner;
  }

  @Override
  public boolean isEnabled() {
    return owner.getPageAction().isEnabled();
  }

  public void execute() {
    owner.getPageAction().execute();
  }
}
