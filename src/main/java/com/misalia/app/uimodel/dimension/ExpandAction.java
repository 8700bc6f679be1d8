package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.ToggleAction;

/**
 * Shows the children of the selected member in the tree (applied with true), or hides them.
 */
final class ExpandAction extends ToggleAction {

    private final DocumentModel owner;

    ExpandAction(final DocumentModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return this.owner.getSelectedNode() != null && !this.owner.isSelectionLocked();
    }

    @Override
    protected void apply(final boolean ok) {
        this.owner.getSelectedNode().setExpanded(ok);
        this.owner.refreshTree();
    }
}
