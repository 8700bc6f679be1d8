/*
 * Action that reloads the owning panel's selection. It is enabled only while the panel has both a
 * selected process and a current set.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.model.ActionBase;

class ContributorActionItem2 extends ActionBase {
	
	final ContributorPanelModel owner;
	
	ContributorActionItem2(ContributorPanelModel owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean isEnabled() {
		return owner.getSelectedProcess() != null && owner.getCurrentSet() != null;
	}
	
	@Override
	protected void perform() {
		owner.refreshSelection();
	}
	
}
