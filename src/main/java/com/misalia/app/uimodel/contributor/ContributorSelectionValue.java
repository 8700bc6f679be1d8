/*
 * Value model for the selected action history entry: it gives the details of the action at
 * getActionHistoryIndex when copying is allowed, and null when copying is not allowed or the index
 * is negative.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.model.ValueModel;

class ContributorSelectionValue implements ValueModel {
	
	final ContributorUiModel owner;
	
	ContributorSelectionValue(ContributorUiModel owner) {
		this.owner = owner;
	}
	
	@Override
	public Object getValue() {
		if (owner.canCopyAction()) {
			if (owner.getActionHistoryIndex() < 0) {
				return null;
			}
			
			return owner.actions.get(owner.getActionHistoryIndex()).getDetails();
		} else return null;
	}
	
}
