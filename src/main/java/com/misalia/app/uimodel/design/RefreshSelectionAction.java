package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.EnabledAction;

/**
 * Keeps the selected node in the clipboard.
 */
class RefreshSelectionAction extends EnabledAction {

    final TreeEditorController owner;

    /**
     * Creates a new action for the editor controller.
     * 
     * @param owner the owner.
     */
    RefreshSelectionAction(TreeEditorController owner) {
        super();
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void perform() {
        // Remember the selected node.
        owner.clipboard = owner.getSelectedNode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEnabled() {
        // Enabled only when the tree allows the selected node to be modified under the
        // controller's access rights and no load is running.
        if( !owner.getTree().canModify( owner.getSelectedNode(), owner.accessRights ) ) {
            return false;
        }
        
        // Not loading.
        return !owner.isLoading();
    }
}
