package com.misalia.app.common.control;

import com.misalia.app.common.list.SelectableTreeModel;
import com.misalia.app.common.list.SelectionPathListener;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreePath;

/**
 * The selection of an action tree as a bound tree sees it ({@link SelectableTreeModel}): the
 * selected path is found in the tree's state, and selecting a path performs its node.
 */
public abstract class TreeSelector implements SelectableTreeModel {

	private final List<SelectionPathListener> listeners = new ArrayList<SelectionPathListener>();

	@Override
	public abstract ActionTreeModel getTreeModel();

	public abstract boolean allowsMultiple();

	/** The path of the node that is selected now, or null. */
	public abstract TreePath findSelectedPath();

	/** Performs the last node of the path. */
	public abstract void select(TreePath path);

	@Override
	public TreePath getSelectionPath() {
		return findSelectedPath();
	}

	@Override
	public void setSelectionPath(TreePath newSelection) {
		select(newSelection);
		for (SelectionPathListener listener : new ArrayList<SelectionPathListener>(listeners)) {
			listener.onPathSelected(newSelection);
		}
	}

	@Override
	public void addSelectionListener(SelectionPathListener l) {
		listeners.add(l);
	}
}
