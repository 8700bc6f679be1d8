package com.misalia.app.uimodel.design;

import javax.swing.tree.TreePath;

import com.misalia.app.common.binding.EnabledAction;
import com.misalia.app.common.model.tree.EditableNode;
import com.misalia.app.common.model.tree.NodeContainer;

/**
 * Inserts the clipboard node next to the selected node.
 */
class InsertSiblingAfterAction extends EnabledAction {
    
    private final SiblingPlacement placement;

    final TreeEditorController owner;
    
    /**
     * Creates a new action to insert a sibling of the selected node.
     * 
     * @param owner the owner.
     * @param place determines if the new node is inserted before or after the
     * selected one in the list of children.
     */
    InsertSiblingAfterAction(TreeEditorController owner, SiblingPlacement place ) {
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
        
        // The clipboard node itself is inserted, not a copy, at the selected node's index plus the
        // placement offset. For example, index 4 with offset 0 puts it just before the selected
        // node.
        parent.insertChild( parent.getChildren().indexOf( node ) + placement.offset, owner.clipboard );
        
        // Make the changes permanent.
        owner.setDirty( true );
        
        // The inserted node is a sibling, so its path is the selected node's parent path plus the
        // clipboard node.
        TreePath nodePath = path.getParentPath();
        
        nodePath = nodePath.pathByAddingChild( owner.clipboard );

        // Select the new node.
        owner.setSelectionPath( nodePath );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEnabled() {
        // A locked selection disables the action even when a clipboard node exists and siblings
        // may be inserted.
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
