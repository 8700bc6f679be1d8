package com.misalia.app.uimodel.design;

import javax.swing.tree.TreePath;

import com.misalia.app.common.binding.EnabledAction;
import com.misalia.app.common.model.tree.EditableNode;
import com.misalia.basis.error.ErrorMessage;
import com.misalia.basis.validation.ValidationException;

/**
 * Adds a copy of the clipboard node as the last child of the selected node.
 */
class AddChildNodeAction extends EnabledAction {

    final TreeEditorController owner;

    /**
     * Creates a new action for the editor controller.
     * 
     * @param owner the owner.
     */
    AddChildNodeAction(TreeEditorController owner) {
        super();
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void perform() {
        TreePath path = owner.getSelectionPath();
        
        EditableNode parent = owner.getSelectedNode();
        
        // Validation runs before anything is created, so a rejected child leaves the tree
        // unchanged and reaches the caller as a ValidationException.
        ErrorMessage errors = parent.validateNewChild();
        
        if( errors != null ) {
            throw new ValidationException( errors );
        }
        
        // Using the child count as the index places the new node last. For example, 3 children
        // give index 3.
        EditableNode nd = owner.getTree().createNode( parent, parent.getChildren().size() );
        
        // Only the contents are copied and the clipboard keeps its node, so the action can be
        // repeated.
        owner.clipboard.copyTo( nd );
        
        // Make the changes permanent.
        owner.setDirty( true );

        TreePath nodePath = path.pathByAddingChild( nd );
        
        // Select the new node.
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
            if( !owner.canInsertChild() ) {
                return false;
            }

            return true;
        }
    }
}
