/*
 * Writes a unit picked in the list into the selected scenario and marks the model dirty.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.period.PeriodUnit;
import com.misalia.basis.util.text.Strings;

class UnitSelectionListener implements SelectionListener<PeriodUnit>
{
	final UnitListProvider owner;

	UnitSelectionListener(UnitListProvider owner)
	{
		this.owner = owner;
	}

	@Override
	public void selected(int selectedIndex, PeriodUnit unit)
	{
		// Expects a selected scenario; an unchanged pick returns without marking dirty.
		if (Strings.equal(owner.owner.getSelectedScenario().getUnit(), unit)) return;

		owner.owner.getSelectedScenario().setUnit(unit);

		owner.owner.markDirty();
	}
}
