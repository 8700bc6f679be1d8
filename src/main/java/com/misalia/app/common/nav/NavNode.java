package com.misalia.app.common.nav;

import com.misalia.app.common.control.Processor;
import com.misalia.app.common.ui.CheckableItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * A folder of a navigator: choosing it performs its action, and it holds the items added to it.
 * The root folder is also the navigator's tree model.
 */
public class NavNode implements Processor, NavModel {

	private final CheckableItem action;
	private final List<Processor> children = new ArrayList<Processor>();
	private final List<TreeModelListener> listeners = new ArrayList<TreeModelListener>();
	/** The nodes that the tree was shown under each item whose children come from data. */
	private final Map<FilteredNavItem, List<?>> shown = new HashMap<FilteredNavItem, List<?>>();

	public NavNode(CheckableItem action) {
		this.action = action;
	}

	public void add(Processor child) {
		children.add(child);
	}

	@Override
	public boolean isSelected() {
		return action.isChecked();
	}

	@Override
	public void perform() {
		action.perform();
	}

	@Override
	public String toString() {
		return action.getText(Locale.getDefault());
	}

	private List<?> childrenOf(Object node) {
		if (node instanceof NavNode) {
			return ((NavNode) node).children;
		}
		if (node instanceof FilteredNavItem) {
			return shown.computeIfAbsent((FilteredNavItem) node, FilteredNavItem::getNodes);
		}
		return Collections.emptyList();
	}

	/**
	 * Reads the nodes of the items whose children come from data again (a new ledger, a deleted
	 * dimension): the tree is told of each item whose nodes changed.
	 */
	public void refresh() {
		refresh(new TreePath(this));
	}

	private void refresh(TreePath path) {
		for (Object child : childrenOf(path.getLastPathComponent())) {
			TreePath childPath = path.pathByAddingChild(child);
			if (child instanceof NavNode) {
				refresh(childPath);
			} else if (child instanceof FilteredNavItem && shown.containsKey(child)) {
				List<?> nodes = ((FilteredNavItem) child).getNodes();
				if (!nodes.equals(shown.put((FilteredNavItem) child, nodes))) {
					TreeModelEvent event = new TreeModelEvent(this, childPath);
					for (TreeModelListener listener : getTreeModelListeners()) {
						listener.treeStructureChanged(event);
					}
				}
			}
		}
	}

	/* ---- the tree of the nodes under this one ---- */

	@Override
	public Object getRoot() {
		return this;
	}

	@Override
	public Object getChild(Object parent, int index) {
		return childrenOf(parent).get(index);
	}

	@Override
	public int getChildCount(Object parent) {
		return childrenOf(parent).size();
	}

	@Override
	public boolean isLeaf(Object node) {
		return !(node instanceof NavNode || node instanceof FilteredNavItem);
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		return childrenOf(parent).indexOf(child);
	}

	/** The navigator's items are not edited in the tree. */
	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	/** A navigator keeps its root: expanding a folder does not make it the root. */
	@Override
	public void setRoot(Object root) {
	}

	@Override
	public void addTreeModelListener(TreeModelListener l) {
		listeners.add(l);
	}

	@Override
	public void removeTreeModelListener(TreeModelListener l) {
		listeners.remove(l);
	}

	@Override
	public TreeModelListener[] getTreeModelListeners() {
		return listeners.toArray(new TreeModelListener[listeners.size()]);
	}
}
