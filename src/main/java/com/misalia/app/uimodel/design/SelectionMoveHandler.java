/*
 * Decides whether a node of the edited tree may be dragged and dropped, and carries out the move.
 * Dragging needs modify rights on the node and no load in progress. Dropping needs insert rights
 * on the target, or root rights when the target has no owner node, plus a move that the target
 * validates. A drop removes the node from its old container, inserts it into the target, marks the
 * controller dirty and then selects the node at its new path.
 */
package com.misalia.app.uimodel.design;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.misalia.app.common.model.tree.EditableNode;
import com.misalia.app.common.model.tree.NodeContainer;
import com.misalia.basis.error.ErrorMessage;
import com.misalia.app.swing.common.TreeDropPolicy;

/**
 * Handles moving nodes of the tree by drag and drop.
 */
class SelectionMoveHandler implements TreeDropPolicy {

    final TreeEditorController owner;
 
    /**
     * Creates a new drag handler for the editor controller.
     * 
     * @param owner the owner.
     */
    SelectionMoveHandler(TreeEditorController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean canDrag( TreeModel tree, TreePath startPath ) {
        EditableNode node = (EditableNode)startPath.getLastPathComponent();
        
        if( !owner.getTree().canModify( node, owner.accessRights ) ) {
            return false;
        }
        
        // Not loading.
        return !owner.isLoading();
    }

    @Override
    public boolean canDrop(TreeModel tree, TreePath startPath, TreePath path, TreePath parentPath, boolean childIndex) {
        try {
            EditableNode node = (EditableNode)startPath.getLastPathComponent();
            NodeContainer source = (NodeContainer)startPath.getParentPath().getLastPathComponent();
            NodeContainer target = (NodeContainer)path.getLastPathComponent();

            // A container with no owner node is the top level, so the root insertion rule applies
            // instead of canInsertInto.
            if( target.getOwnerNode() == null ) {
                if( !owner.canInsertRoot() ) {
                    return false;
                }
            } else if( !owner.canInsertInto( target.getOwnerNode() ) ) {
                return false;
            }

            ErrorMessage result = target.validateMove( node, source );

            return (result == null);
        } catch ( IllegalArgumentException x ) {
            x.printStackTrace();
            return false;
        }
    }

    @Override
    public void onDrop( TreeModel tree, TreePath startPath, TreePath path, TreePath parentPath, boolean childIndex) {
        EditableNode node = (EditableNode)startPath.getLastPathComponent();
        NodeContainer source = (NodeContainer)startPath.getParentPath().getLastPathComponent();
        NodeContainer target = (NodeContainer)path.getLastPathComponent();
        
        // Without a parentPath, the node is appended as the target's last child.
        if( parentPath == null ) {
            source.removeChild( source.getChildren().indexOf( node ) );
            target.insertChild( target.getChildren().size(), node );

            // Make the changes permanent.
            owner.setDirty( true );

            // Update the selection.
            owner.setSelectionPath( path.pathByAddingChild( node ) );
        } else {
            EditableNode loc = (EditableNode)parentPath.getLastPathComponent();
            // Dropping a node onto itself changes nothing, so return before it is removed.
            if( loc == node ) return;

            source.removeChild( source.getChildren().indexOf( node ) );

            // The lookup runs after the removal, so when source and target are the same container
            // the index already allows for the node's old slot. If loc is not found, -1 becomes 0.
            // With childIndex set, the node goes just after loc; for example, loc at index 2
            // inserts at 3.
            int idx = Math.max( 0, target.getChildren().indexOf( loc ) );
            idx = Math.min( idx, target.getChildren().size() - 1 );

            if( childIndex ) {
                ++idx;
            }

            target.insertChild( idx, node );
            
            // Make the changes permanent.
            owner.setDirty( true );
            
            TreePath nodePath = path.pathByAddingChild( node );
            
            // Update the selection.
            owner.setSelectionPath( nodePath );
        }
    }
}
