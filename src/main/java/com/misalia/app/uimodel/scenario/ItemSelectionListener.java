/*
 * Writes a user's pick from the item list into the editor's selected scenario and marks the editor
 * changed.
 */
package com.misalia.app.uimodel.scenario;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.domain.period.scenario.Scenario;
import com.misalia.basis.util.lang.ObjectUtil;

class ItemSelectionListener implements SelectionListener<Scenario> {
	final ItemListFactory owner;

	ItemSelectionListener(ItemListFactory owner) {
		this.owner = owner;
	}

	@Override
	public void selected(int itemIndex, Scenario item) {
		// Picking the item that is already set returns early, so no redundant change event is
		// fired.
		if (ObjectUtil.equal(owner.owner.getSelectedScenario().getItem(), item))
			return;
		owner.owner.getSelectedScenario().setItem(item);
		owner.owner.fireChanged();
	}
}
