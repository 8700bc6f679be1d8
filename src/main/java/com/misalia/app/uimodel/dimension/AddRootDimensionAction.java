/*
 * Appends a new top-level member, fills it from the pending member and selects it.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.struct.Member;
import com.misalia.app.common.model.ActionBase;
import javax.swing.tree.TreePath;

class AddRootDimensionAction extends ActionBase {
	final DimensionModel editor;

	AddRootDimensionAction(DimensionModel editor) {
		this.editor = editor;
	}

	protected void perform() {
		// add new top level
		final Member newChild = editor.getMemberTree().createMember(null,
				editor.getMemberTree().getRootMembers().size());
		editor.pendingMember.copyInto(newChild);
		editor.setModified(true);
		// The path is the tree model's root object plus the new member, so a top-level member is
		// selected one level below the root.
		final TreePath targetPath = new TreePath(editor.getMemberTree()
				.getTreeModel().getRoot()).pathByAddingChild(newChild);
		editor.setSelectedPath(targetPath);
	}

	@Override
	public boolean canPerform() {
		// perform copies from pendingMember, so it must be set.
		if (editor.pendingMember == null) {
			return false;
		}
		if (!(editor.canSave())) {
			return false;
		}
		return true;
	}
}
