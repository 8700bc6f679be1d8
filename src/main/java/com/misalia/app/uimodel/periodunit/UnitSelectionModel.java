/*
 * Selection property for the unit list; the owner is kept only for the editability check.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.binding.ListSelectionProperty;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.binding.SelectionListModel;
import com.misalia.app.common.period.PeriodUnit;

class UnitSelectionModel extends ListSelectionProperty<PeriodUnit>
{
	final PeriodUnitModel owner;

	UnitSelectionModel(PeriodUnitModel owner, PropertyOwner propertyOwner, SelectionListModel<PeriodUnit> listModel)
	{
		super(propertyOwner, listModel);
		this.owner = owner;
	}

	@Override
	public boolean canEdit()
	{
		// Returns false when no scenario is selected or the owner is read-only, since hasScenario
		// requires both.
		return owner.hasScenario();
	}
}
