package com.misalia.app.uimodel.design;

import javax.swing.tree.TreePath;

import com.misalia.app.common.binding.EnabledAction;
import com.misalia.app.common.model.tree.EditableNode;
import com.misalia.basis.error.ErrorMessage;
import com.misalia.basis.validation.ValidationException;

/**
 * Attaches the clipboard node as the last child of the selected node.
 */
class AttachChildNodeAction extends EnabledAction {

    final TreeEditorController owner;

    /**
     * Creates a new action for the editor controller.
     * 
     * @param owner the owner.
     */
    AttachChildNodeAction(TreeEditorController owner) {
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
        
        // The clipboard node has no source container here, so null is passed as the source.
        ErrorMessage errors = parent.validateMove( owner.clipboard, null );
        
        if( errors != null ) {
            throw new ValidationException( errors );
        }
        
        // Unlike AddChildNodeAction, this inserts the clipboard node itself, not a copy. Inserting
        // at the child count makes it the last child.
        parent.insertChild( parent.getChildren().size(), owner.clipboard );
        
        // Make the changes permanent.
        owner.setDirty( true );

        TreePath nodePath = path.pathByAddingChild( owner.clipboard );
        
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
