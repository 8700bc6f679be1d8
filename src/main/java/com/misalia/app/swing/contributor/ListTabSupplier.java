/*
 * Supplies the process list view to the workspace panel's navigator. It builds a ContributorPanel
 * on demand, reports itself selected when the selection is STATUS_LIST_SELECTED, and reports
 * itself outdated when the model's repository differs from the one seen at the last build.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.DimensionNavigator;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.contributor.SelectionState;
import com.misalia.basis.util.lang.ObjectUtil;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class ListTabSupplier extends DimensionNavigator {
    ContributorPanel listPanel;
    RecordRepository lastWorkspace;
    final ContributorWorkspacePanel owner;

    ListTabSupplier(ContributorWorkspacePanel owner) {
        this.owner = owner;
    }

    @Override
    protected JPanel createPanel() {
        // The comparison must happen before lastWorkspace is overwritten on the next line; a
        // changed repository makes the new panel reload.
        boolean changed = ObjectUtil.differ(lastWorkspace, owner.workspaceModel.getRepository());
        lastWorkspace = owner.workspaceModel.getRepository();
        // The local variable is what gets returned to the navigator; the listPanel field is not
        // assigned here.
        ContributorPanel listPanel = new ContributorPanel(owner.frame, owner.createDetailPanel(), owner.createDetailPanel(),
                owner.workspaceModel.openEditor(), owner.selection, owner.context, owner.converter);
        if (changed) {
            listPanel.reload();
        }
        return listPanel;
    }

    @Override
    protected JMenuBar getMenuBar(JPanel panel) {
        // A new menu bar is built and stored on the owner on every call, even when the menu is
        // hidden and null is returned.
        owner.menuBar = owner.menuFactory.createMenuBar();
        return owner.menuVisible ? owner.menuBar : null;
    }

    @Override
    protected boolean isSelected() {
        return owner.selection.getValue() == SelectionState.STATUS_LIST_SELECTED;
    }

    @Override
    protected boolean isOutdated() {
        return ObjectUtil.differ(owner.workspaceModel.getRepository(), lastWorkspace);
    }

    @Override
    protected boolean allowChange(JPanel panel, Object value, Object oldValue) {
        // Moving to the workspace view creates its details view in advance, so
        // WorkspaceTabSupplier uses that one instead of making its own. This supplier never vetoes
        // a change.
        if (value == SelectionState.WORKSPACE_SELECTED) {
           owner.pendingWorkspace = owner.workspaceModel.createDetailsView();
        }
        return true;
    }
}
