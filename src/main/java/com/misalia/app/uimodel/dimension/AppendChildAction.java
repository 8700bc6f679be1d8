/*
 * Appends an empty member as the last child of the selected member. The inherited insertNode then
 * labels it, flags it and selects it.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.struct.Member;
import com.misalia.basis.error.Issue;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.kernel.domain.LocalizedText;
import javax.swing.tree.TreePath;

class AppendChildAction extends AbstractTreeInsertAction {
	final DimensionModel editor;

	AppendChildAction(DimensionModel editor) {
		super(editor);
		this.editor = editor;
	}

	@Override
	public boolean canPerform() {
		return editor.canEditMember();
	}

	/**
	 * Asks the selected member whether it accepts another child. A non-null Issue means it does
	 * not.
	 */
	protected Issue getValidationError() {
		return editor.getSelectedMember().checkNewChild();
	}

	@Override
	protected TreePath createTargetPath(LocalizedText label, Identifier name) {
		final Member parent = editor.getSelectedMember();
		final Member child = editor.getMemberTree().createMember(parent,
				parent.getChildren().size());
		return editor.getSelectedPath().pathByAddingChild(child);
	}
}
