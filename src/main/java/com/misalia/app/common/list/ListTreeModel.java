/*
 * Shows a SingleSelectionListModel as a two-level tree: one fixed root whose children are the
 * list's elements in list order, each of them a leaf. Every lookup compares nodes by reference
 * against the root or the list elements. A ListTreeModelListener registered on the list in the
 * constructor turns any list change into a structure change at the root, sent through the shared
 * listeners multicaster.
 */
package com.misalia.app.common.list;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import com.misalia.basis.util.logging.LocalizedName;

/**
 * {@link SingleSelectionListModel}の要素をルート直下の子ノードとしてツリーにマッピングします。
 * 
 */
public class ListTreeModel implements FilterableTreeModel {
	private static final LocalizedName log = new LocalizedName(ListTreeModel.class);

	/**
	 * Kept package-visible along with listeners, so that ListTreeModelListener can build the root
	 * path and fire events.
	 */
	final Object root;
	
	final TreeModelEventMulticaster listeners = new TreeModelEventMulticaster();
	private final SingleSelectionListModel model;
	private final ListTreeModelListener listDataListener = new ListTreeModelListener(this);
	
	public ListTreeModel(Object root, SingleSelectionListModel model) {
		this.root = root;
		this.model = model;
		// Registered for the life of this model; no method here removes it from the list.
		this.model.addListDataListener(listDataListener);
	}

	@Override
	public Object getRoot() {
		return root;
	}

	@Override
	public Object getChild(Object parent, int index) {
		// Any parent other than this root object has no children, which matches isLeaf returning
		// true for every non-root node.
		if (root != parent) {
			return null;
		}
		else {
			return model.getElementAt(index);
		}
	}

	@Override
	public int getChildCount(Object parent) {
		if (root == parent) {
			return model.getSize();
		}
		else {
			return 0;
		}
	}

	@Override
	public boolean isLeaf(Object node) {
		if (root == node) {
			return false;
		}
		else {
			return true;
		}
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
		// Edits from a tree editor are only logged; the list model is never changed here.
		log.log("Method \"valueForPathChanged()\" is not implemented. Path=\"", path, "\", Value:=\"", newValue, "\".");
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		if (root != parent) {
			return -1;
		}
		for (int index = 0; index < model.getSize(); index++) {
			// The search is by reference, so an equal but distinct object gives -1.
			if (model.getElementAt(index) == child) {
				return index;
			}
		}
		return -1;
	}

	@Override
	public void addTreeModelListener(TreeModelListener l) {
		this.listeners.addTreeModelListener(l);
	}

	@Override
	public void removeTreeModelListener(TreeModelListener l) {
		this.listeners.removeTreeModelListener(l);
	}

	@Override
	public TreeModelListener[] getTreeModelListeners() {
		return this.listeners.getTreeModelListeners();
	}

	/**
	 * Ignored: the root is fixed by the constructor.
	 */
	@Override
	public void setRoot(Object root) {
	}

	/**
	 * Accepts only the root object or an object that is currently one of the list's elements,
	 * compared by reference.
	 */
	@Override
	public boolean accepts(Object node) {
		if (root == node) {
			return true;
		}
		for (int index = 0; index < model.getSize(); index++) {
			if (model.getElementAt(index) == node) {
				return true;
			}
		}
		return false;
	}
}
