/*
 * Presents a Dimension2 and its members as a Swing tree. The dimension object itself is the root,
 * and its children come from filterMembers(true). Every deeper node is a Member whose children
 * come from getChildMembers. Unless undefined members were requested, a child list whose first
 * entry has type UDEF is shown as empty. The root cannot be replaced, value edits are only logged,
 * and listeners are kept in a multicaster.
 */
package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.model.Member;

import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.list.TreeModelEventMulticaster;
import com.misalia.basis.util.logging.LocalizedName;

import java.util.Collections;
import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * メンバーツリー用のData Model
 * 表示の段階で余計なメンバー(Undefinedの子孫など)をスクリーニングしています。
 */
public class DimensionTreeModel implements ObservableTreeModel {

	private static final LocalizedName log = new LocalizedName(DimensionTreeModel.class);

	public final com.misalia.app.common.dimension.model.Dimension2 root;

	private final boolean includeUndefined;

	private final TreeModelEventMulticaster listeners = new TreeModelEventMulticaster();

	public DimensionTreeModel(com.misalia.app.common.dimension.model.Dimension2 aRoot, boolean aIncludeUndefined) {
		root = aRoot;
		includeUndefined = aIncludeUndefined;
	}

	@Override
	public Object getRoot() {
		return root;
	}

	/**
	 * getChild, getChildCount and getIndexOfChild all go through this filter, so their indexes and
	 * counts agree. Only the first child is checked, and if it is UDEF the whole list is dropped;
	 * for example, children [UDEF, A, B] give a count of 0.
	 */
	private List<com.misalia.app.common.dimension.model.Member> visibleChildren(Object parent) {
		List<com.misalia.app.common.dimension.model.Member> result = rawChildren(parent);

		if (includeUndefined) {
			return result;
		}

		if (result.size() == 0) {
			return result;
		}

		com.misalia.app.common.dimension.model.Member firstChild = result.get(0);
		if (firstChild.getType() == com.misalia.app.common.dimension.model.MemberType.UDEF) {
			result = Collections.emptyList();
		}

		return result;
	}

	/**
	 * The root is recognised by identity; any other node must be a Member, or the cast throws
	 * ClassCastException.
	 */
	private List<com.misalia.app.common.dimension.model.Member> rawChildren(Object parent) {
		boolean isRoot = (parent == root);
		List<com.misalia.app.common.dimension.model.Member> result;
		if (isRoot) {
			result = root.filterMembers(true);
		} else {
			com.misalia.app.common.dimension.model.Member p = (com.misalia.app.common.dimension.model.Member) parent;
			result = p.getChildMembers();
		}
		return result;
	}

	@Override
	public Object getChild(Object parent, int index) {
		List<com.misalia.app.common.dimension.model.Member> entries = visibleChildren(parent);
		return entries.get(index);
	}

	@Override
	public int getChildCount(Object parent) {
		List<com.misalia.app.common.dimension.model.Member> entries = visibleChildren(parent);
		return entries.size();
	}

	@Override
	public boolean isLeaf(Object node) {
		boolean isRoot = (node == root);
		if (isRoot) {
			return false;
		}

		com.misalia.app.common.dimension.model.Member m = (com.misalia.app.common.dimension.model.Member) node;
		return m.isHidden();
	}

	@Override
	public void setRoot(Object aNewRoot) {
		// ROOT is readonly.
	}

	@Override
	public void valueForPathChanged(final TreePath aPath, final Object aNewValue) {
		log.write("Method \"valueForPathChanged()\" is not implemented. Path=\"", aPath, "\", Value:=\"", aNewValue, "\".");
	}

	@Override
	public int getIndexOfChild(final Object aParent, final Object aChild) {
		int result = -1;

		if (null == aParent || null == aChild) {
			return result;
		}

		List<com.misalia.app.common.dimension.model.Member> entries = visibleChildren(aParent);
		result = entries.indexOf(aChild);

		return result;
	}

	@Override
	public void addTreeModelListener(final TreeModelListener aListener) {
		listeners.addTreeModelListener(aListener);
	}

	@Override
	public void removeTreeModelListener(final TreeModelListener aListener) {
		listeners.removeTreeModelListener(aListener);
	}

	@Override
	public TreeModelListener[] getTreeModelListeners() {
		return listeners.getTreeModelListeners();
	}

}
