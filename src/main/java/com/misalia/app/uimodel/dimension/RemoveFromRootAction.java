/*
 * Adds the pending member itself as a new top-level member of the tree and marks the editor
 * modified. It then selects the member one level below the tree model's root.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.ActionBase;
import javax.swing.tree.TreePath;

class RemoveFromRootAction extends ActionBase {
	final DimensionModel editor;

	RemoveFromRootAction(DimensionModel editor) {
		this.editor = editor;
	}

	protected void perform() {
		// add new top level
		editor.getMemberTree().addRootMember(editor.pendingMember);
		editor.setModified(true);
		final TreePath targetPath = new TreePath(editor.getMemberTree()
				.getTreeModel().getRoot())
				.pathByAddingChild(editor.pendingMember);
		editor.setSelectedPath(targetPath);
	}

	@Override
	public boolean canPerform() {
		// perform hands pendingMember straight to the tree, so it must be set.
		if (editor.pendingMember == null) {
			return false;
		}
		if (!(editor.canSave())) {
			return false;
		}
		return true;
	}
}
