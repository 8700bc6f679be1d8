package com.misalia.app.uimodel.design;

import javax.swing.tree.TreePath;

import com.misalia.app.common.binding.ManagedAction;
import com.misalia.app.common.model.state.NodeMode;
import com.misalia.app.common.model.tree.EditableNode;
import com.misalia.core.model.tree.NodeType;
import com.misalia.core.data.value.ReportNameFormatter;

/**
 * A common base class for all {@code addNode} action implementations.
 */
abstract class AbstractNodeInsertAction extends ManagedAction {

    final TreeEditorController owner;

    /**
     * Creates a new action for the given editor controller.
     * 
     * @param owner the owner.
     */
    AbstractNodeInsertAction(TreeEditorController owner) {
        super();
        this.owner = owner;
    }

    /**
     * Attaches a new child node.
     * 
     * @param nodeType the type of the new child node.
     * @param format the naming conventions to use.
     */
    protected final void attachNode(NodeType nodeType, ReportNameFormatter format) {
        // Add the new node into the tree.
        TreePath path = createPath(nodeType, format);

        // Set up the new node.
        EditableNode child = (EditableNode)path.getLastPathComponent();
        // createPath must already have inserted the node into the tree. The last path component is
        // cast to EditableNode, so subclasses must return a path that ends in one.
        child.setNodeType(nodeType);
        child.setNameFormatter(format);
        // Assume allowed.
        child.setAllowed(true);
        child.setExpanded(true);
        // The new node starts in the controller's current mode: EDIT in edit mode, VIEW otherwise.
        if( owner.isEditMode() ) {
            child.setMode(NodeMode.EDIT);
        } else {
            child.setMode(NodeMode.VIEW);
        }
        
        // Make the changes permanent.
        owner.setDirty(true);
        
        // Update the selection.
        owner.setSelectionPath(path);
    }

    /**
     * Creates the path for the new child node.
     * 
     * @return the path.
     */
    protected abstract TreePath createPath( NodeType nodeType, ReportNameFormatter format );
}
