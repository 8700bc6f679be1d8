/*
 * Builds the list model for choosing the selected scenario's unit from the units in the loaded
 * period data, and routes picks through UnitSelectionListener.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.binding.NullableListModel;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.common.period.PeriodUnit;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class UnitListProvider implements ListModelProvider
{
	final PeriodUnitModel owner;

	UnitListProvider(PeriodUnitModel owner)
	{
		this.owner = owner;
	}

	@Override
	public Object getSelectedScenario()
	{
		return owner.getSelectedScenario();
	}

	public ListModel createListModel()
	{
		// Without loaded period data the list is empty rather than null.
		List<PeriodUnit> units = owner.periodData == null
			? Collections.emptyList()
			: owner.periodData.getUnits();

		// Preselects the current unit, or null when no scenario is selected.
		SelectionListModel<PeriodUnit> listModel =
				(SelectionListModel<PeriodUnit>) new SelectableListModel<PeriodUnit>
				(	owner
				, 	units
				, 	owner.getSelectedUnit()
				, 	new UnitSelectionListener(this)
				);

		// Unlike the parent list, this wrapper also receives the owner's localized
		// unitDescriptions text.
		return new NullableListModel<PeriodUnit>(listModel, owner.unitDescriptions);
	}
}
