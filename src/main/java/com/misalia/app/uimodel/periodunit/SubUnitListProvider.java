/*
 * Supplies the sub-unit choices for the period unit editor: createListModel lists the loaded
 * sub-units, preselects the selected scenario's sub-unit, and passes picks to
 * SubUnitSelectionListener, which writes them to that scenario.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.period.PeriodUnit;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class SubUnitListProvider implements ListModelProvider
{
	final PeriodUnitModel owner;

	SubUnitListProvider(PeriodUnitModel owner)
	{
		this.owner = owner;
	}

	@Override
	public Object getSelectedScenario()
	{
		return owner.getSelectedScenario();
	}

	@Override
	public ListModel createListModel()
	{
		// Before update or applyChange runs, periodData is null, so the list is empty instead of
		// failing.
		List<PeriodUnit> units = owner.periodData == null
			? Collections.emptyList()
			: owner.periodData.getSubUnits();

		// With no row selected, getSelectedSubUnit returns null, so nothing is preselected.
		SelectableListModel<PeriodUnit> listModel =
			new SelectableListModel<PeriodUnit>
			(	owner
			, 	units
			, 	owner.getSelectedSubUnit()
			, 	new SubUnitSelectionListener(this)
			);
		
		// Returned without NullableListModel, unlike the unit and parent lists, so no null
		// sub-unit choice is offered.
		return listModel;
	}
}
