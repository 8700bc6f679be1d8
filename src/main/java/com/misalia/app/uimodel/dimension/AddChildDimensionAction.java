/*
 * Adds a member as the last child of the selected member, copies the pending member's content into
 * it and selects it. An issue from checkNewChild aborts the action before anything is created.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.struct.Member;
import com.misalia.app.common.model.ActionBase;
import com.misalia.basis.error.Issue;
import com.misalia.basis.error.IssueException;
import javax.swing.tree.TreePath;

class AddChildDimensionAction extends ActionBase {
	final DimensionModel editor;

	AddChildDimensionAction(DimensionModel editor) {
		this.editor = editor;
	}

	protected void perform() {
		// add child
		final TreePath selected = editor.getSelectedPath();
		final Member parent = editor.getSelectedMember();

		final Issue error = parent.checkNewChild();
		if (error != null) {
			throw new IssueException(error);
		}

		// The index is the current child count, so a parent with three children gets the new
		// member at index 3, after all of them.
		final Member newChild = editor.getMemberTree().createMember(parent,
				parent.getChildren().size());
		editor.pendingMember.copyInto(newChild);
		editor.setModified(true);

		final TreePath targetPath = selected.pathByAddingChild(newChild);
		editor.setSelectedPath(targetPath);
	}

	@Override
	public boolean canPerform() {
		if (editor.pendingMember == null) {
			return false;
		}
		if (!(editor.canEditMember())) {
			return false;
		}
		return true;
	}
}
