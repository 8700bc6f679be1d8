/*
 * Creates a new member beside the selected one under the same parent and copies the pending
 * member's content into it. The offset decides which side it goes on.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.struct.Member;
import com.misalia.app.common.dimension.struct.MemberContainer;
import com.misalia.app.common.model.ActionBase;
import javax.swing.tree.TreePath;

/**
 * Inserts a copy of the pending, i.e. the cut/copied, member next to the
 * selected member.
 *
 */
class InsertAfterAction extends ActionBase {
	private final InsertionOffset offset;
	final DimensionModel editor;

	InsertAfterAction(DimensionModel editor,
			InsertionOffset offset) {
		this.editor = editor;
		this.offset = offset;
	}

	protected void perform() {
		final TreePath path = editor.getSelectedPath();
		final Member child = editor.getSelectedMember();
		final MemberContainer parent = (MemberContainer) path.getParentPath()
				.getLastPathComponent();
		// The offset is added to the selected member's index. For a member at index 2, an offset
		// of 1 places the copy at 3, just after it. An offset of 0 places it at 2, ahead of the
		// selected member.
		final int insertAt1 = parent.getChildren().indexOf(child) + offset.value;
		final Member newChild = editor.getMemberTree().createMember(parent.getOwner(),
				insertAt1);
		editor.pendingMember.copyInto(newChild);
		editor.setModified(true);
		final TreePath targetPath = path.getParentPath().pathByAddingChild(newChild);
		editor.setSelectedPath(targetPath);
	}

	@Override
	public boolean canPerform() {
		if (editor.isDisabled()) {
			return false;
		}
		if (editor.pendingMember == null) {
			return false;
		}
		if (!(editor.isEditAllowed())) {
			return false;
		}
		return true;
	}
}
