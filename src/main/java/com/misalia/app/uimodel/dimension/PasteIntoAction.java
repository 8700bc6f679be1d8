/*
 * Moves the pending member itself, not a copy, in as the last child of the selected member and
 * selects it. checkInsert on the parent runs first, and any issue it reports aborts with an
 * IssueException.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.struct.Member;
import com.misalia.app.common.model.ActionBase;
import com.misalia.basis.error.Issue;
import com.misalia.basis.error.IssueException;
import javax.swing.tree.TreePath;

class PasteIntoAction extends ActionBase {
	final DimensionModel editor;

	PasteIntoAction(DimensionModel editor) {
		this.editor = editor;
	}

	protected void perform() {
		final TreePath path = editor.getSelectedPath();
		final Member parent = editor.getSelectedMember();
		final Issue error = parent.checkInsert(editor.pendingMember,
				null);
		if (error != null) {
			throw new IssueException(error);
		}
		// Inserting at the current child count appends, and pendingMember stays set afterwards.
		parent.insertChild(parent.getChildren().size(), editor.pendingMember);
		editor.setModified(true);
		final TreePath targetPath = path.pathByAddingChild(editor.pendingMember);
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
