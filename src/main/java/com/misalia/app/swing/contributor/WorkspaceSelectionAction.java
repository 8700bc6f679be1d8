/*
 * Action shared by the view buttons and table open actions. It is enabled while the model can view
 * contents, and running it switches the workspace to WORKSPACE_SELECTED.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.binding.BaseAction;
import com.misalia.app.uimodel.contributor.SelectionState;

final class WorkspaceSelectionAction extends BaseAction
{
    final ContributorPanel owner;

    WorkspaceSelectionAction(ContributorPanel panel)
    {
        owner = panel;
    }

    @Override
    public boolean canExecute()
    {
        return this.owner.model.canViewContents();
    }

    public void perform()
    {
        this.owner.workspace.select(SelectionState.WORKSPACE_SELECTED);
    }
}
