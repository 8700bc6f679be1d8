/*
 * Command for workspace selection whose enabled state comes from the contributor panel's model and
 * whose perform fires WORKSPACE_SELECTED to that panel's presenter.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.uimodel.contributor.SelectionState;

final class SelectWorkspaceAction extends AbstractCommand {
    /**
     * The model and presenter are read through this panel on every call rather than stored here.
     */
    final ContributorPanel owner;

    SelectWorkspaceAction(final ContributorPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean canExecute() {
        // The model alone decides enabling; perform only notifies the presenter.
        return owner.model.canSelectWorkspace();
    }

    public void perform() {
        owner.presenter.fire(SelectionState.WORKSPACE_SELECTED);
    }
}
