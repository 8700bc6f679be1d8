/*
 * Joins several filterable tree models under one shared root object. The root's children are the
 * roots of the child models in list order, and a question about any other node goes to the first
 * child model whose accepts returns true. Each child model gets this model's TreeEventRelay as a
 * listener, which re-fires the child's events to this model's listeners with paths starting at the
 * shared root. Nodes are compared by identity, not equals, so callers must pass back the very root
 * instance given to the constructor.
 */
package com.misalia.app.common.list;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import com.misalia.basis.util.logging.LocalizedName;

public final class CompositeTreeModel implements FilterableTreeModel {
	private static final LocalizedName log = new LocalizedName(CompositeTreeModel.class);

	/**
	 * Package-visible because TreeEventRelay reads root to prefix event paths and listeners to
	 * re-fire events.
	 */
	final Object root;
	private final List<FilterableTreeModel> children = new ArrayList<>();
	final TreeModelEventMulticaster listeners = new TreeModelEventMulticaster();

	private final TreeEventRelay relay = new TreeEventRelay(this);

	public CompositeTreeModel(Object root) {
		this.root=root;
	}

	@Override
	public Object getRoot() { return this.root; }

	@Override
	public void setRoot(Object newRoot) {
		// can do nothing
	}

	/**
	 * ArrayList.add throws IndexOutOfBoundsException for a point outside 0..size before the relay
	 * is attached, so a failed insert leaves the child model without the relay.
	 */
	public void insertChild(int insertPoint, FilterableTreeModel model) {
		this.children.add(insertPoint,model);
		model.addTreeModelListener(this.relay);
	}
	public void addChild(FilterableTreeModel model) {
		this.children.add(model);
		model.addTreeModelListener(this.relay);
	}

	/**
	 * List.remove drops only the first equal entry, but the relay is detached either way, even for
	 * a model that was never added.
	 */
	public void removeChild(FilterableTreeModel model) {
		this.children.remove(model);
		model.removeTreeModelListener(this.relay);
	}

	@Override
	public Object getChild(Object node, int index) {
		if(this.root==node) {
			// ArrayList.get throws for an index outside 0..size-1 rather than returning null.
			FilterableTreeModel childModel = this.children.get(index);
			return childModel.getRoot();
		}
		// Order decides ownership: with children [A, B] both accepting node n, A.getChild(n, i)
		// answers and B is never asked.
		for(FilterableTreeModel childModel : this.children) {
			if(!childModel.accepts(node)) {continue;}
			return childModel.getChild(node, index);
		}
		return null;
	}

	@Override
	public int getChildCount(Object node) {
		if(this.root==node) {return this.children.size();}
		for(FilterableTreeModel childModel : this.children) {
			if(!childModel.accepts(node)) {continue;}
			return childModel.getChildCount(node);
		}
		return 0;
	}

	@Override
	public boolean isLeaf(Object node) {
		if(this.root==node) {return false;}
		for(FilterableTreeModel childModel : this.children) {
			if(!childModel.accepts(node)) {continue;}
			return childModel.isLeaf(node);
		}
		// A node that no child model accepts counts as a non-leaf, while getChildCount reports 0
		// for it.
		return false;
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
		log.log("Method \"valueForPathChanged()\" is not implemented. Path=\"",path,"\", Value:=\"",newValue,"\".");
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		if(this.root==parent) {
			// Returns -1 when child is not, by identity, the root of any child model.
			for(int index=0;index<this.children.size(); index++){
				FilterableTreeModel model = this.children.get(index);
				if(child!=model.getRoot()) {continue;}
				return index;
			}
			return -1;
		}
		for(FilterableTreeModel childModel : this.children) {
			if(!childModel.accepts(parent)) {continue;}
			return childModel.getIndexOfChild(parent, child);
		}
		return -1;
	}

	@Override
	public void addTreeModelListener(TreeModelListener listener) {
		this.listeners.addTreeModelListener(listener);
	}

	@Override
	public void removeTreeModelListener(TreeModelListener listener) {
		this.listeners.removeTreeModelListener(listener);
	}

	@Override
	public TreeModelListener[] getTreeModelListeners() {
		return this.listeners.getTreeModelListeners();
	}

	/** {@inheritDoc} */
	@Override
	public boolean accepts(Object node) {
		if(this.root==node) {return true;}
		for(FilterableTreeModel childModel : this.children) {
			if(childModel.accepts(node)) {return true;}
		}
		return false;
	}
}
