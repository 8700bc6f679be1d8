/*
 * Builds the list model for choosing the selected scenario's parent from the scenarios in the
 * loaded period data, and routes picks through ParentUnitSelectionListener.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.binding.NullableListModel;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.domain.period.scenario.Scenario;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class ParentUnitListProvider implements ListModelProvider
{
	final PeriodUnitModel owner;

	ParentUnitListProvider(PeriodUnitModel owner)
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
		// Without loaded period data the list is empty rather than null.
		List<Scenario> scenarios = owner.periodData == null
			? Collections.emptyList()
			: owner.periodData.getScenarios();

		// Preselects the current parent, which is null when no scenario is selected or it has no
		// parent.
		SelectionListModel<Scenario> listModel =
				(SelectionListModel<Scenario>) new SelectableListModel<Scenario>
				(	owner
				, 	scenarios
				, 	owner.getSelectedParent()
				, 	new ParentUnitSelectionListener(this)
				);
		
		// Wrapped without a description text, unlike the unit list.
		return new NullableListModel<Scenario>(listModel);
	}
}
