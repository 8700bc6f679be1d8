package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.ButtonAction;

/**
 * Goes to the member kept by a cut or copy: selects it where it stands in the tree.
 */
final class NavigateAction extends ButtonAction {

    private final DocumentModel owner;

    NavigateAction(final DocumentModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isActionEnabled() {
        return this.owner.pendingNode != null && this.owner.pendingNode.getPath() != null;
    }

    @Override
    protected void run() {
        this.owner.selectPath(this.owner.pendingNode.getPath());
    }
}
