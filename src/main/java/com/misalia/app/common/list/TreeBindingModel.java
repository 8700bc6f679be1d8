/*
 * Adapts a SelectableTreeModel to a JTree. It serves as the tree's TreeModel by forwarding every
 * call to the ObservableTreeModel captured at construction. It mirrors selection both ways:
 * refresh copies the binding's path into the tree's selection model, and valueChanged copies the
 * tree's new lead path back. Both directions stop when the paths already match, which keeps them
 * from echoing each other. Expanding a node makes it the model's root.
 */
package com.misalia.app.common.list;

import java.lang.ref.WeakReference;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import com.misalia.app.common.nav.NavTreeModel;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingOwner;

final class TreeBindingModel implements BindingNode, NavTreeModel, TreeExpansionListener,
		TreeSelectionListener,
		TreeModel {

	/**
	 * Held weakly, so refresh and valueChanged stop once the SelectableTreeModel is collected.
	 */
	private final WeakReference<SelectableTreeModel> sourceRef;

	private final BindingNode target;

	private final WeakReference<TreeSelectionModel> modelRef;

	/**
	 * Captured once in the constructor; every TreeModel call, including listener registration,
	 * goes to it, and treeExpanded changes its root.
	 */
	private ObservableTreeModel treeModel;

	public TreeBindingModel(final SelectableTreeModel selectableTreeModel, final BindingNode refreshTarget,
			final TreeSelectionModel treeSelectionModel) {
		this.sourceRef = new WeakReference<SelectableTreeModel>(selectableTreeModel);
		this.target = refreshTarget;
		this.modelRef = new WeakReference<TreeSelectionModel>(treeSelectionModel);
		treeModel = selectableTreeModel.getTreeModel();
	}

	/** The model that this node is registered on synchronizes its dependents: this node refreshes. */
	@Override
	public void synchronize() {
		refresh();
	}

	@Override
	public void refresh() {
		final SelectableTreeModel bindingModel = sourceRef.get();
		final TreeSelectionModel treeSelectionModel = modelRef.get();
		if (bindingModel == null || treeSelectionModel == null) {
			return;
		}
		final TreePath path = bindingModel.getSelectionPath();
		// An equal path returns early, which avoids a redundant selection event.
		if (ArrayUtil.isEqual(treeSelectionModel.getSelectionPath(), path)) {
			return;
		}
		treeSelectionModel.setSelectionPath(path);
	}

	public void attachParent(final BindingOwner parent) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void fireChanged() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void addChild(final BindingNode child) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object getRoot() {
		return treeModel.getRoot();
	}

	@Override
	public Object getChild(final Object parent, final int index) {
		return treeModel.getChild(parent, index);
	}

	@Override
	public int getChildCount(final Object parent) {
		return treeModel.getChildCount(parent);
	}

	@Override
	public boolean isLeaf(final Object node) {
		return treeModel.isLeaf(node);
	}

	@Override
	public void valueForPathChanged(final TreePath path, final Object newValue) {
		treeModel.valueForPathChanged(path, newValue);
	}

	@Override
	public int getIndexOfChild(final Object parent, final Object child) {
		return treeModel.getIndexOfChild(parent, child);
	}

	@Override
	public void addTreeModelListener(final TreeModelListener listener) {
		treeModel.addTreeModelListener(listener);
	}

	@Override
	public void removeTreeModelListener(final TreeModelListener listener) {
		treeModel.removeTreeModelListener(listener);
	}

	@Override
	public void valueChanged(final TreeSelectionEvent event) {
		final SelectableTreeModel model = sourceRef.get();
		if (model == null) {
			return;
		}
		// A cleared tree selection yields a null lead path, which is passed on to the binding as
		// is.
		final TreePath leadSelectionPath = event.getNewLeadSelectionPath();
		// After refresh sets the tree selection, this event's lead path equals the binding's path
		// and returns here, so the change does not echo back.
		if (ArrayUtil.isEqual(model.getSelectionPath(), leadSelectionPath)) {
			return;
		}
		model.setSelectionPath(leadSelectionPath);
	}

	/**
	 * Collapsing leaves the root as the last expansion set it.
	 */
	@Override
	public void treeCollapsed(final TreeExpansionEvent event) {
	}

	@Override
	public void treeExpanded(final TreeExpansionEvent event) {
		// The expanded node becomes the tree model's root, so expanding a child makes it the top
		// of the displayed tree.
		final Object node = event.getPath().getLastPathComponent();
		treeModel.setRoot(node);
	}

}
