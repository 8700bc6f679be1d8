package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.model.TreeEntry;
import com.misalia.app.common.model.attributes.AttributeSet;

/**
 * Tracks the selected node of a {@link TreeNodeSelector}.
 */
class NodeSelectionListener implements SelectionListener<TreeEntry> {

    final SelectedNodeHolderFactory owner;

    /**
     * Creates a new listener.
     * 
     * @param owner the owning holder factory.
     */
    NodeSelectionListener(SelectedNodeHolderFactory owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void selected(int row, TreeEntry item) {
        TreeEntry oldValue = owner.owner.owner.selectedNode;

        // Before switching, a copy of the edited attributes is written back to the previous node.
        // Later edits to nodeAttributes therefore do not reach it.
        if (oldValue != null) {
            // Restore the current state of the attributes to the node.
            oldValue.setAttributes(owner.owner.owner.nodeAttributes.copy());
        }

        owner.owner.owner.selectedNode = item;
        // With no selection a fresh empty set is used, so nodeAttributes is never null after the
        // first event.
        owner.owner.owner.nodeAttributes = (item == null) ? new AttributeSet() : item.getAttributes();

        // Update.
        owner.owner.owner.fireChanged();
    }

}
