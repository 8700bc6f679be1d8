/*
 * Forwards every tree model event, whether nodes changed, were inserted, were removed or the
 * structure was replaced, to the owner's structureChanged, so any edit to the member tree marks
 * the dimension modified.
 */
package com.misalia.app.uimodel.dimension;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * Tree model listener used to update model state if tree structure changes.
 */
class TreeChangeListener implements TreeModelListener {

	final DimensionModel owner;

	TreeChangeListener(DimensionModel owner) {
		this.owner = owner;
	}

	@Override
	public void treeNodesChanged(TreeModelEvent e) {
		owner.structureChanged();
	}

	@Override
	public void treeNodesInserted(TreeModelEvent e) {
		owner.structureChanged();
	}

	@Override
	public void treeNodesRemoved(TreeModelEvent e) {
		owner.structureChanged();
	}

	@Override
	public void treeStructureChanged(TreeModelEvent e) {
		owner.structureChanged();
	}

}
