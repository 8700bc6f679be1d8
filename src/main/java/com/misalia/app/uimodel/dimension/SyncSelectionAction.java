/*
 * Stores the selected member as the editor's pending member without removing it from the tree. The
 * paste and insert actions then read it from there.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.ActionBase;

/**
 * Takes the selected member as the pending member.
 */
class SyncSelectionAction extends ActionBase {
	final DimensionModel editor;

	SyncSelectionAction(DimensionModel editor) {
		this.editor = editor;
	}

	protected void perform() {
		editor.pendingMember = editor.getSelectedMember();
	}

	@Override
	public boolean canPerform() {
		if (!(editor.getMemberTree().canTransfer(editor.getSelectedMember(), editor.caseSensitive))) {
			return false;
		}
		if (editor.hasSelectedMember()) {
			return false;
		}
		return true;
	}
}
