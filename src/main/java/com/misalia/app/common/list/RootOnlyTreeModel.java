/*
 * A one-node tree model that exposes only its root, as a leaf with no children, so inside a
 * CompositeTreeModel it shows up as a single entry. Its content never changes, so listener
 * registration is ignored and no events are sent.
 */
package com.misalia.app.common.list;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import com.misalia.basis.util.logging.LocalizedName;

public class RootOnlyTreeModel implements FilterableTreeModel {
	private static final LocalizedName log = new LocalizedName(RootOnlyTreeModel.class);
	private final Object root;

	public RootOnlyTreeModel(Object root) {
		this.root=root;
	}

	@Override
	public Object getRoot() { return root; }

	@Override
	public void setRoot(Object newRoot) {
		// can do nothing
	}

	@Override
	public Object getChild(Object parent, int index) { return null; }

	@Override
	public TreeModelListener[] getTreeModelListeners() {
		return new TreeModelListener[]{};
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
		log.log("Method \"valueForPathChanged()\" is not implemented. Path=\"",path,"\", Value:=\"",newValue,"\".");
	}

	@Override
	public int getChildCount(Object node) { return 0; }
	@Override
	public int getIndexOfChild(Object parent, Object child) { return -1; }
	@Override
	public boolean isLeaf(Object node) { return true; }

	/** {@inheritDoc} */
	@Override
	public boolean accepts(Object node) {
		// Identity check, so a CompositeTreeModel routes only the root object itself to this
		// model.
		return this.root == node;
	}

	@Override
	public void addTreeModelListener(TreeModelListener listener) {
		/* ignore */
	}

	@Override
	public void removeTreeModelListener(TreeModelListener listener) {
		/* ignore */
	}
}
