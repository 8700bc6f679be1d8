/*
 * Supplies the contributor tab's panel and menu bar from the fields of a SubmissionPanel.
 * createPanel takes the owner's workspace, creating one through the presenter when none is held,
 * and builds a ContributorPanel2 with a ClearSelectionAction. disposePanel clears the stored panel
 * and disposes its actions.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.TabPanelSource;
import com.misalia.app.common.mlgadgets.BaseGadget;
import com.misalia.app.uimodel.contributor.SelectionState;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class ContributorViewAdapter extends TabPanelSource
{
    final SubmissionPanel owner;

    ContributorViewAdapter(SubmissionPanel submissionPanel)
    {
        owner = submissionPanel;
    }

    protected JPanel createPanel()
    {

        // The finally block clears owner.workspace even when building throws, so every later
        // createPanel starts from null and asks the presenter for a fresh workspace.
        try
        {
            if (owner.workspace == null)
            {
                owner.workspace = owner.presenter.createWorkspace();
            }

            ClearSelectionAction clearAction = new ClearSelectionAction(this);
            owner.workspacePanel = new ContributorPanel2(owner.frame, owner.workspace,
                owner.menuBuilder, owner.titleCaptions, owner.captionProvider,
                owner.stateProvider,  owner.fileChoosers, clearAction, owner.createBarPanel(),
                owner.uiHelper, owner.viewHelper);

            return owner.workspacePanel;
        }
        finally
        {
            // the workspace is only handed over once
            owner.workspace = null;
        }
    }

    protected JMenuBar createMenuBar(JPanel panel)
    {
        owner.menuBar = ((ContributorPanel2)panel).createMenuBar();
        // The menu bar is always built and stored on the owner, but it is returned only when
        // menuVisible is set.
        return owner.menuVisible ? owner.menuBar : null;
    }

    protected boolean isWorkspaceSelected()
    {
        return (owner.contributorHolder.getStatus() == SelectionState.WORKSPACE_SELECTED);
    }

    protected boolean isPanelVisible(JPanel panel, Object identifier, Object parameter)
    {
        return BaseGadget.isPanelVisible(panel, owner.titleCaptions);
    }

    protected void disposePanel(JPanel panel)
    {
        owner.workspacePanel = null;
        ((ContributorPanel2)panel).disposeActions();
    }
}
