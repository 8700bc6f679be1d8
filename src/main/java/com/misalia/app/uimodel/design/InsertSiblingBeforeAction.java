package com.misalia.app.uimodel.design;

import javax.swing.tree.TreePath;

import com.misalia.app.common.binding.EnabledAction;
import com.misalia.app.common.model.tree.EditableNode;
import com.misalia.app.common.model.tree.NodeContainer;

/**
 * Inserts a copy of the clipboard node next to the selected node.
 */
class InsertSiblingBeforeAction extends EnabledAction {
    
    private final SiblingPlacement placement;

    final TreeEditorController owner;
    
    /**
     * Creates a new action for the editor controller.
     * 
     * @param owner the owner.
     * @param place determines where the new node is inserted relative to the
     * selected one.
     */
    InsertSiblingBeforeAction(TreeEditorController owner, SiblingPlacement place ) {
        super();
        this.owner = owner;
        this.placement = place;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void perform() {
        TreePath path = owner.getSelectionPath();
        
        EditableNode node = owner.getSelectedNode();
        
        NodeContainer parent = (NodeContainer)path.getParentPath().getLastPathComponent();
        
        // The placement offset shifts the position relative to the selected node. For example, the
        // selected node at index 2 with offset 1 gives index 3, directly after it.
        int idx = parent.getChildren().indexOf( node ) + placement.offset;
        
        // The new node is created under the container's owning node, not under the container
        // object itself.
        EditableNode nd = owner.getTree().createNode( parent.getOwnerNode(), idx );
        
        owner.clipboard.copyTo( nd );
        
        // Make the changes permanent.
        owner.setDirty( true );

        // The new node shares the selected node's parent, so its path is built from the parent
        // path.
        path = path.getParentPath();
        
        TreePath nodePath = path.pathByAddingChild( nd );
        
        // Select the new node.
        owner.setSelectionPath( nodePath );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEnabled() {
        // A locked selection disables the action even when a clipboard node exists.
        if( owner.isSelectionLocked() ) {
            return false;
        } else if( owner.clipboard == null ) {
            return false;
        } else if( !owner.canInsertSibling() ) {
            return false;
        } else {
            return true;
        }
    }
}
