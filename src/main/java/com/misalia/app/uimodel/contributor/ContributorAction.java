package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * Reads the workspace again from the server and keeps the package, submission and form chosen
 * where they still stand.
 */
class ContributorAction extends AbstractCommand {
  private final ContribUiModel owner;

  ContributorAction(ContribUiModel owner) {
    this.owner = owner;
  }

  public void execute() {
    owner.reloadSelection();
  }
}
