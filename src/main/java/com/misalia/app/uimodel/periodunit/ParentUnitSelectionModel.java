/*
 * Selection property for the parent scenario list; the owner is kept only to decide editability.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.binding.ListSelectionProperty;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.binding.SelectionListModel;
import com.misalia.app.domain.period.scenario.Scenario;

class ParentUnitSelectionModel extends ListSelectionProperty<Scenario>
{
	final PeriodUnitModel owner;

	ParentUnitSelectionModel(PeriodUnitModel owner, PropertyOwner propertyOwner, SelectionListModel<Scenario> listModel)
	{
		super(propertyOwner, listModel);
		this.owner = owner;
	}

	@Override
	public boolean canEdit()
	{
		// Editable only when hasScenario holds, meaning the owner is editable and a scenario is
		// selected.
		return owner.hasScenario();
	}
}
