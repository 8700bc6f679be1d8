/*
 * Detaches the selected member from its parent container and keeps it in the editor model as the
 * pending member, where the paste and insert actions pick it up.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.struct.Member;
import com.misalia.app.common.dimension.struct.MemberContainer;
import com.misalia.app.common.model.ActionBase;
import javax.swing.tree.TreePath;

/**
 * Removes the selected member and keeps it as the pending member.
 *
 */
class CutNodeAction extends ActionBase {
	final DimensionModel editor;

	CutNodeAction(DimensionModel editor) {
		this.editor = editor;
	}

	protected void perform() {
		final TreePath selected = editor.getSelectedPath();
		editor.pendingMember = (Member) selected.getLastPathComponent();
		editor.setSelectedPath((TreePath) null);
		// The parent is the last component of the parent path. The member's index among its
		// siblings is looked up at removal time, because removeChild takes a position.
		final MemberContainer parent = (MemberContainer) selected.getParentPath()
				.getLastPathComponent();
		parent.removeChild(parent.getChildren().indexOf(editor.pendingMember));
	}

	@Override
	public boolean canPerform() {
		if (editor.getSelectedPath() == null) {
			return false;
		}
		if (!(editor.getMemberTree().canTransfer(editor.getSelectedMember(), editor.caseSensitive))) {
			return false;
		}
		if (editor.hasSelectedMember()) {
			return false;
		}
		return true;
	}
}
