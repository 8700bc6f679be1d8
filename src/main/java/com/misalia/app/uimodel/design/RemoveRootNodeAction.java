package com.misalia.app.uimodel.design;

import javax.swing.tree.TreePath;

import com.misalia.app.common.binding.EnabledAction;

/**
 * Adds the clipboard node as a new root.
 */
class RemoveRootNodeAction extends EnabledAction {

    final TreeEditorController owner;

    /**
     * Creates a new action for the editor controller.
     * 
     * @param owner the owner.
     */
    RemoveRootNodeAction(TreeEditorController owner) {
        super();
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void perform() {
        // The clipboard node itself becomes a new root, and no copy is made.
        owner.getTree().addRoot( owner.clipboard );
        
        // Make the changes permanent.
        owner.setDirty( true );
        
        // Roots are children of the tree model's root, so the path to select starts there and ends
        // at the clipboard node.
        TreePath nodePath = new TreePath( owner.getTree().getTreeModel().getRoot() );
        
        nodePath = nodePath.pathByAddingChild( owner.clipboard );
        
        // Select the new root.
        owner.setSelectionPath( nodePath );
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
