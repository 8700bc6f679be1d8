package com.misalia.app.uimodel.design;

import javax.swing.tree.TreePath;

import com.misalia.app.common.binding.EnabledAction;
import com.misalia.app.common.model.tree.EditableNode;

/**
 * Adds a copy of the clipboard node as a new root.
 */
class AddRootNodeAction extends EnabledAction {

    final TreeEditorController owner;

    /**
     * Creates a new action for the editor controller.
     * 
     * @param owner the owner.
     */
    AddRootNodeAction(TreeEditorController owner) {
        super();
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void perform() {
        // A null parent creates a root. The root count as index appends it after the existing
        // roots.
        EditableNode nd = owner.getTree().createNode( null, owner.getTree().getRoots().size() );
        
        owner.clipboard.copyTo( nd );
        
        // Make the changes permanent.
        owner.setDirty( true );
        
        // Roots are children of the tree model's root, so the path starts at that root and ends at
        // the new node.
        TreePath path = new TreePath( owner.getTree().getTreeModel().getRoot() );
        
        path = path.pathByAddingChild( nd );
        
        // Select the new node.
        owner.setSelectionPath( path );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEnabled() {
        // Need a node in the clipboard.
        if( owner.clipboard == null ) {
            return false;
        } else {
            if( !owner.canInsertRoot() ) {
                return false;
            }

            return true;
        }
    }
}
