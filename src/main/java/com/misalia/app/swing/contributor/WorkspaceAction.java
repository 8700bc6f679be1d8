/*
 * The View action shared by both tabs. It is enabled while the model can view contents, and when
 * performed it sets the controller state to WORKSPACE_SELECTED.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.uimodel.contributor.SelectionState;

final class WorkspaceAction extends ActionBase
{
  final ContributorPanel owner;
  
  WorkspaceAction(ContributorPanel owner) { this.owner = owner; }
  
  @Override
  public boolean isEnabled()
  {
    return owner.contributorModel.canViewContents();
  }
  

  public void perform()
  {
    owner.controller.setValue(SelectionState.WORKSPACE_SELECTED);
  }
}
