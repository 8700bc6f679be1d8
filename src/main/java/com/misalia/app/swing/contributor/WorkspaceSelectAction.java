/*
 * Records the selection state's previous value when constructed. Closing restores that value and
 * clears the window title text.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.uimodel.contributor.SelectionState;

class WorkspaceSelectAction extends ActionBase {

	final WorkspaceTabFactory owner;
    SelectionState selection;

    WorkspaceSelectAction(WorkspaceTabFactory owner) {
		this.owner = owner;
		// Read only once, here, so later state changes do not alter what close restores.
		selection = owner.owner.selectionState.getPrevious();
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.ui.ActionBase#close()
	 */
	protected void close() {
		owner.owner.selectionState.set(selection);
		owner.owner.status.update("");
	}
}  // WorkspaceSelectAction
