/*
 * Places the pending member itself next to the selected member under the same parent. Unlike
 * InsertAfterAction, it creates no new member and copies nothing.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.struct.Member;
import com.misalia.app.common.dimension.struct.MemberContainer;
import com.misalia.app.common.model.ActionBase;
import javax.swing.tree.TreePath;

/**
 * Inserts the pending member itself next to the selected member.
 */
class ReplaceSiblingAction extends ActionBase {
	private final InsertionOffset offset;
	final DimensionModel editor;

	ReplaceSiblingAction(DimensionModel editor,
			InsertionOffset offset) {
		this.editor = editor;
		this.offset = offset;
	}

	protected void perform() {
		final TreePath path = editor.getSelectedPath();
		final Member child = editor.getSelectedMember();
		final MemberContainer parent = (MemberContainer) path.getParentPath()
				.getLastPathComponent();
		// The position is the selected member's index plus the offset. With the selected member at
		// index 1, an offset of 1 puts the pending member at 2. An offset of 0 puts it at 1, ahead
		// of the selected one.
		final int insertAt1 = parent.getChildren().indexOf(child) + offset.value;
		parent.insertChild(insertAt1, editor.pendingMember);
		editor.setModified(true);
		final TreePath targetPath = path.getParentPath().pathByAddingChild(
				editor.pendingMember);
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
