package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.meta.MemberState;
import com.misalia.app.common.dimension.struct.Member;
import com.misalia.app.common.model.InsertCommand;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.kernel.domain.LocalizedText;
import javax.swing.tree.TreePath;

/**
 * Provides a common implementation for adding members.
 * 
 * This class' subclasses create the target path. This path has the
 * new member as last path component.
 */
abstract class AbstractTreeInsertAction extends InsertCommand {
	final DimensionModel editor;

	AbstractTreeInsertAction(DimensionModel editor) {
		this.editor = editor;
	}

	/**
	 * createTargetPath must return a path that ends in the new Member, or the cast below fails.
	 */
	protected final void insertNode(LocalizedText label, Identifier name) {
		final TreePath path = createTargetPath(label, name);
		final Member child = (Member) path
				.getLastPathComponent();
		child.setLabel(label);
		child.setName(name);
		child.setNewlyCreated(true);
		child.setModified(true);
		// The new member takes the editor's read-only state.
		if (editor.isReadOnly()) {
			child.setState(MemberState.READ_ONLY);
		} else {
			child.setState(MemberState.EDITABLE);
		}
		editor.setModified(true);
		// Selection moves to the new member only after it is fully set up.
		editor.setSelectedPath(path);
	}

	protected abstract TreePath createTargetPath(LocalizedText label, Identifier name);
}
