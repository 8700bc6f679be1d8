/*
 * Empties the owner's selectedRecords set. It can run only while the owner's choice holder has a
 * choice.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.model.ActionBase;

class ClearSelectionAction extends ActionBase {
	final ContributorPanelModel owner;
	
	ClearSelectionAction(
		final ContributorPanelModel owner
	) {
		this.owner=owner;
	}
	
	@Override
	public boolean canRun() {
		return owner.getChoiceHolder().get().value() != null;
	}
	
	protected void run() {
		owner.selectedRecords.clear();
	}
}
