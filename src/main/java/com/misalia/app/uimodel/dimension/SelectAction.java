package com.misalia.app.uimodel.dimension;

import javax.swing.tree.TreePath;

import com.misalia.app.common.ui.ButtonAction;

/**
 * Selects the whole dimension, the root of its tree (the first mode), or clears the selection (the
 * second).
 */
final class SelectAction extends ButtonAction {

    private final DocumentModel owner;

    private final ActionMode mode;

    SelectAction(final DocumentModel owner, final ActionMode mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public boolean isActionEnabled() {
        if (this.owner.getDocument() == null || this.owner.isSelectionLocked()) {
            return false;
        }
        return this.mode.isFirst() || this.owner.getSelectedPath() != null;
    }

    @Override
    protected void run() {
        this.owner.selectPath(this.mode.isFirst() ? new TreePath(this.owner.getDocument().getTreeModel().getRoot()) : null);
    }
}
