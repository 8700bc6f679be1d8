/*
 * Opens a workbook once the user confirms LaunchOptions. With no form item selected it opens the
 * selected package in the viewer workspace; otherwise it opens the selected form type.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.base.launch.LaunchOptions;

class EditionSubmitAction extends AbstractCommand
{
  private final ContribUiModel owner;

  EditionSubmitAction(ContribUiModel owner)
  {
    this.owner = owner;
  }

  @Override
  public boolean isEnabled()
  {
    if (!owner.canKeepSelection()) {
      return false;
    }
    // Package rights disable the command even when editing or loading the submission would be
    // allowed.
    if (owner.hasPackageRights()) {
      return false;
    }
    return owner.canEditSubmission() || owner.canLoadSubmission();
  }

  public void execute()
  {
    LaunchOptions sourceBinding = new LaunchOptions();
    if (!sourceBinding.prompt()) {
      return;
    }
    if (owner.getSelectedFormItem() == null) {
      owner.shell.openWorkbook(owner.viewerWorkspaceId, owner.getSelectedPackage(), sourceBinding);
    } else {
      owner.shell.openWorkbook(owner.getSelectedFormType(), sourceBinding);
    }
  }
}
