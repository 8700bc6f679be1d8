package com.misalia.app.uimodel.design;

import javax.swing.tree.TreePath;

import com.misalia.app.common.binding.EnabledAction;
import com.misalia.app.common.model.tree.EditableNode;
import com.misalia.app.common.model.tree.NodeContainer;

/**
 * Removes the selected node and keeps it in the clipboard.
 */
class RemoveNodeAction extends EnabledAction {

    final TreeEditorController owner;

    /**
     * Creates a new action for the editor controller.
     * 
     * @param owner the owner.
     */
    RemoveNodeAction(TreeEditorController owner) {
        super();
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void perform() {
        TreePath path = owner.getSelectionPath();

        // The removed node stays reachable through the clipboard for later insert actions.
        owner.clipboard = (EditableNode) path.getLastPathComponent();

        // The selection is cleared before the removal. The local path still provides the parent
        // container.
        owner.setSelectionPath( null );
        
        NodeContainer nd = (NodeContainer)path.getParentPath().getLastPathComponent();
        
        // The child index is looked up by the node itself, so the node must still be a child of
        // that container.
        nd.removeChild( nd.getChildren().indexOf( owner.clipboard ) );

        // Make the changes permanent.
        owner.setDirty( true );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEnabled() {
        // Need to have a selection.
        if( owner.getSelectionPath() == null ) {
            return false;
        } else {
            if( !owner.getTree().canModify( owner.getSelectedNode(), owner.accessRights ) ) {
                return false;
            }
            
            // Not loading.
            return !owner.isLoading();
        }
    }
}
