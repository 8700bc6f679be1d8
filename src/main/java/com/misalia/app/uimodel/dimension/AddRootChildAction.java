/*
 * Creates an empty top-level member at the end of the root list. The inherited insertNode then
 * sets its label, name, flags and state and selects it.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.kernel.domain.LocalizedText;
import javax.swing.tree.TreePath;

class AddRootChildAction extends AbstractTreeInsertAction {
	final DimensionModel editor;

	AddRootChildAction(DimensionModel editor) {
		super(editor);
		this.editor = editor;
	}

	@Override
	public boolean canPerform() {
		return editor.canSave();
	}

	@Override
	protected TreePath createTargetPath(LocalizedText label, Identifier name) {
		return editor.getMemberTree()
				.createMember(null, editor.getMemberTree().getRootMembers().size())
				.getPath();
	}
}
