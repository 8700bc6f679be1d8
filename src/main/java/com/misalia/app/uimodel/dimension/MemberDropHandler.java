package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.struct.Member;
import com.misalia.app.common.dimension.struct.MemberContainer;
import com.misalia.app.swing.common.TreeDropHandler;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Moves a member that is dragged in the member tree: a member may be dragged while the editor may
 * edit members and the member may be taken from its place; it is dropped as the last child of the
 * member (or at the top of the tree) that accepts it, and selected there.
 */
final class MemberDropHandler implements TreeDropHandler {

	final DimensionModel owner;

	MemberDropHandler(DimensionModel owner) {
		this.owner = owner;
	}

	@Override
	public boolean canDrag(TreeModel treeModel, TreePath treePath) {
		if (treePath == null || !(treePath.getLastPathComponent() instanceof Member) || owner.getMemberTree() == null) {
			return false;
		}
		return owner.isEditAllowed()
				&& owner.getMemberTree().canTransfer((Member) treePath.getLastPathComponent(), owner.caseSensitive);
	}

	@Override
	public boolean canDrop(TreeModel treeModel, TreePath treePath, TreePath fromPath, TreePath toPath,
			boolean removing) {
		if (toPath == null || !canDrag(treeModel, fromPath) || !(toPath.getLastPathComponent() instanceof MemberContainer)) {
			return false;
		}
		final Member member = (Member) fromPath.getLastPathComponent();
		final Object target = toPath.getLastPathComponent();
		if (!(target instanceof Member)) {
			return true;
		}
		final Object parent = fromPath.getParentPath() == null ? null : fromPath.getParentPath().getLastPathComponent();
		return ((Member) target).checkInsert(member, parent instanceof Member ? (Member) parent : null) == null;
	}

	@Override
	public void onDrop(TreeModel treeModel, TreePath treePath, TreePath fromPath, TreePath toPath, boolean removing) {
		final Member member = (Member) fromPath.getLastPathComponent();
		if (removing) {
			final MemberContainer from = (MemberContainer) fromPath.getParentPath().getLastPathComponent();
			from.removeChild(from.getChildren().indexOf(member));
		}
		final MemberContainer to = (MemberContainer) toPath.getLastPathComponent();
		to.insertChild(to.getChildren().size(), member);
		owner.setModified(true);
		owner.setSelectedPath(toPath.pathByAddingChild(member));
	}
}
