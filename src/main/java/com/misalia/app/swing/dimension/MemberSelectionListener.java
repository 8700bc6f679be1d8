package com.misalia.app.swing.dimension;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Keeps the selected member of the dimension tree in view after every selection change.
 */
class MemberSelectionListener implements TreeSelectionListener {

	final DimensionTreePanel owner;

	MemberSelectionListener(DimensionTreePanel owner) {
		this.owner = owner;
	}

	@Override
	public void valueChanged(TreeSelectionEvent event) {
		// The lead path is null when the selection is cleared; JTree ignores a null path.
		owner.tree.scrollPathToVisible(event.getNewLeadSelectionPath());
	}
}
