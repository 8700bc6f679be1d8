/*
 * Writes a parent scenario picked in the list into the owner's selected scenario and marks the
 * model dirty.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.domain.period.scenario.Scenario;
import com.misalia.basis.util.text.Strings;

class ParentUnitSelectionListener implements SelectionListener<Scenario>
{
	final ParentUnitListProvider owner;

	ParentUnitSelectionListener(ParentUnitListProvider owner)
	{
		this.owner = owner;
	}

	@Override
	public void selected(int selectedIndex, Scenario parent)
	{
		// Expects a selected scenario; reselecting the current parent returns before marking
		// dirty.
		if (Strings.equal(owner.owner.getSelectedScenario().getParent(), parent)) return;

		owner.owner.getSelectedScenario().setParent(parent);

		owner.owner.markDirty();
	}
}
