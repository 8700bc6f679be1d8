/*
 * Forwards events from a CompositeTreeModel's child models to the composite's own listeners,
 * rewriting each event so that it appears to come from the composite.
 */
package com.misalia.app.common.list;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

class TreeEventRelay implements TreeModelListener {
	final CompositeTreeModel owner;

	TreeEventRelay(CompositeTreeModel owner) {
		this.owner = owner;
	}

	@Override
	public void treeNodesChanged(TreeModelEvent e) {
		this.owner.listeners.fireTreeNodesChanged(translateEvent(e));
	}

	@Override
	public void treeNodesInserted(TreeModelEvent e) {
		this.owner.listeners.fireTreeNodesInserted(translateEvent(e));
	}

	@Override
	public void treeNodesRemoved(TreeModelEvent e) {
		this.owner.listeners.treeNodesRemoved(translateEvent(e));
	}

	@Override
	public void treeStructureChanged(TreeModelEvent e) {
		this.owner.listeners.treeStructureChanged(translateEvent(e));
	}

	private TreeModelEvent translateEvent(TreeModelEvent e) {
		// The child's path is combined with the composite root so that listeners see a path from
		// the shared root. Child indices and children pass through unchanged, and the event source
		// becomes the composite.
		PrependedTreePath prependedPath=new PrependedTreePath(this.owner.root, e.getTreePath());
		return new TreeModelEvent(this.owner, prependedPath, e.getChildIndices(),e.getChildren());
	}
}
