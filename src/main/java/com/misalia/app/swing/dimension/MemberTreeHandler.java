/*
 * Binding between the member tree and its owning DimensionMemberPanel: the root is read through
 * the owner, the selection path is both read and written through the owner, and the tree always
 * reports itself enabled.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.common.ui.TreeSelectionBinding;

import javax.swing.tree.TreePath;

/**
 * メンバー階層ツリー用モデル。
 *
 *
 */
class MemberTreeHandler extends TreeSelectionBinding {

	final DimensionMemberPanel owner;

	/**
	 * 初期値付き構築子。
	 *
	 */
	MemberTreeHandler(DimensionMemberPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Object getRoot() {
		return this.owner.dimension.getTreeModel();
	}

	@Override
	public boolean isTreeEnabled() {
		return true;
	}

	@Override
	public TreePath getSelectionPath() {
		return this.owner.dimension.getSelectionPath();
	}

	@Override
	public void setSelectionPath(TreePath path) {
		this.owner.dimension.setSelectionPath(path);
	}
}
