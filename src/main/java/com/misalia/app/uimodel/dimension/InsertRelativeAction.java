/*
 * Creates an empty member beside the selected one under the same parent. It returns the new
 * member's path for the inherited insertNode to fill in and select.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.struct.Member;
import com.misalia.app.common.dimension.struct.MemberContainer;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.kernel.domain.LocalizedText;
import javax.swing.tree.TreePath;

/**
 * Inserts a node after or before the selected element.
 *
 */
class InsertRelativeAction extends AbstractTreeInsertAction {
	private final InsertionOffset offset;
	final DimensionModel editor;

	public InsertRelativeAction(DimensionModel editor,
			InsertionOffset offset) {
		super(editor);
		this.editor = editor;
		this.offset = offset;
	}

	@Override
	public boolean canPerform() {
		return editor.isEditAllowed();
	}

	@Override
	protected TreePath createTargetPath(LocalizedText label, Identifier name) {
		final TreePath path = editor.getSelectedPath();
		final Member child = editor.getSelectedMember();
		final MemberContainer parent = (MemberContainer) path.getParentPath()
				.getLastPathComponent();
		// The position is the selected member's index plus the offset. At index 4, an offset of 1
		// gives 5, right after it. An offset of 0 takes index 4, and the selected member moves
		// down one place.
		final int insertAt1 = parent.getChildren().indexOf(child)
				+ offset.value;
		final Member newChild = editor.getMemberTree().createMember(parent.getOwner(),
				insertAt1);
		return path.getParentPath().pathByAddingChild(newChild);
	}
}
