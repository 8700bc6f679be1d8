/*
 * Writes a sub-unit picked in the list into the selected scenario and marks the model dirty.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.period.PeriodUnit;
import com.misalia.basis.util.text.Strings;

class SubUnitSelectionListener implements SelectionListener<PeriodUnit>
{
	final SubUnitListProvider owner;

	SubUnitSelectionListener(SubUnitListProvider owner)
	{
		this.owner = owner;
	}

	@Override
	public void selected(int selectedIndex, PeriodUnit subUnit)
	{
		// Expects a selected scenario; an unchanged pick returns early and leaves the dirty flag
		// alone.
		if (Strings.equal(owner.owner.getSelectedScenario().getSubUnit(), subUnit)) return;

		owner.owner.getSelectedScenario().setSubUnit(subUnit);

		owner.owner.markDirty();
	}
}
