/*
 * Forwards every change of the backing list to the tree's listeners as a structure change of the
 * whole tree.
 */
package com.misalia.app.common.list;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ListTreeModelListener implements ListDataListener {
	final ListTreeModel treeModel;

	ListTreeModelListener(ListTreeModel treeModel) {
		this.treeModel = treeModel;
	}

	@Override
	public void intervalAdded(ListDataEvent e) {
		// The interval indices are ignored: for any change, the whole subtree under the root is
		// reported as changed, so the views reload all the children.
		this.treeModel.listeners.fireTreeStructureChanged(this.treeModel, new PrependedTreePath(this.treeModel.root));
	}

	@Override
	public void intervalRemoved(ListDataEvent e) {
		this.treeModel.listeners.fireTreeStructureChanged(this.treeModel, new PrependedTreePath(this.treeModel.root));
	}

	@Override
	public void contentsChanged(ListDataEvent e) {
		this.treeModel.listeners.fireTreeStructureChanged(this.treeModel, new PrependedTreePath(this.treeModel.root));
	}
}
