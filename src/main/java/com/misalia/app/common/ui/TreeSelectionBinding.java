package com.misalia.app.common.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.tree.TreePath;

import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.list.SelectableTreeModel;
import com.misalia.app.common.list.SelectionPathListener;

/**
 * The base of a screen's tree handler: the tree model that a tree shows and its selected path, as
 * the screen's model holds them, so that a tree binds to them (a {@link SelectableTreeModel}).
 * A subclass overrides one name of each chain: the tree model getRoot > getTreeOptions, enabled
 * isTreeEnabled > isSelectable > isActive, the selection getSelectionPath > getSelectedPath and
 * setSelectionPath > setSelectedPath.
 */
public abstract class TreeSelectionBinding implements SelectableTreeModel {

	private final List<SelectionPathListener> listeners = new CopyOnWriteArrayList<>();

	protected TreeSelectionBinding() {
	}

	/** The tree model that the tree shows. */
	public Object getRoot() {
		return getTreeOptions();
	}

	public Object getTreeOptions() {
		return null;
	}

	@Override
	public ObservableTreeModel getTreeModel() {
		return (ObservableTreeModel) getRoot();
	}

	/** Whether the tree takes selections. */
	public boolean isTreeEnabled() {
		return isSelectable();
	}

	public boolean isSelectable() {
		return isActive();
	}

	public boolean isActive() {
		return true;
	}

	@Override
	public TreePath getSelectionPath() {
		return getSelectedPath();
	}

	public TreePath getSelectedPath() {
		return null;
	}

	@Override
	public void setSelectionPath(final TreePath newSelection) {
		setSelectedPath(newSelection);
	}

	public void setSelectedPath(final TreePath newSelection) {
	}

	/** Selects the path in the model and tells the listeners. */
	public void select(final TreePath path) {
		setSelectionPath(path);
		for (SelectionPathListener l : listeners) {
			l.onPathSelected(path);
		}
	}

	@Override
	public void addSelectionListener(final SelectionPathListener l) {
		listeners.add(l);
	}
}
