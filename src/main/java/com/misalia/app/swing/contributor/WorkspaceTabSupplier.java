/*
 * Supplies the workspace editor view. Each build takes a details view from pendingWorkspace if the
 * list tab prepared one, or creates a fresh one, and wraps it in a ContributorEditorPanel together
 * with a SelectionRestoreTask. Leaving the view is allowed only if PanelValidator accepts the
 * panel, and a disposed panel releases its views.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.PanelValidator;
import com.misalia.app.common.ui.DimensionNavigator;
import com.misalia.app.uimodel.contributor.SelectionState;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class WorkspaceTabSupplier extends DimensionNavigator {
    final ContributorWorkspacePanel owner;

    WorkspaceTabSupplier(ContributorWorkspacePanel owner) {
        this.owner = owner;
    }

    @Override
    protected JPanel createPanel() {
        // The finally block clears pendingWorkspace even if building the panel throws, so a
        // prepared view is never carried over to a later build.
        try {
            if (owner.pendingWorkspace == null) {
                owner.pendingWorkspace = owner.workspaceModel.createDetailsView();
            }
            // Created while the selection holder still reports its prior value, so the task can
            // restore that value when it closes.
            SelectionRestoreTask task = new SelectionRestoreTask(this);
            return new ContributorEditorPanel(owner.frame, owner.pendingWorkspace, owner.menuFactory, owner.messages,
                            owner.context, owner.converter, owner.fileChooser, task,
                            owner.createDetailPanel(), owner.panelFactory);
        } finally {
            owner.pendingWorkspace = null;
        }
    }

    @Override
    protected JMenuBar getMenuBar(JPanel panel) {
        // The cast relies on the panel having come from createPanel above.
        owner.menuBar = ((ContributorEditorPanel)panel).createMenuBar();
        return owner.menuVisible ? owner.menuBar : null;
    }

    @Override
    protected boolean isSelected() {
        return owner.selection.getValue() == SelectionState.WORKSPACE_SELECTED;
    }

    @Override
    protected boolean allowChange(JPanel panel, Object value, Object oldValue) {
        // The validation result alone decides whether the switch happens; owner.messages is passed
        // along to the validator.
        return PanelValidator.validate(panel, owner.messages);
    }

    @Override
    protected void disposePanel(JPanel oldPanel) {
        ((ContributorEditorPanel)oldPanel).releaseViews();
    }

}
