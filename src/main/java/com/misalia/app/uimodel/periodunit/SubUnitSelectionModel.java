/*
 * Selection property for the sub-unit list; the owner is kept only to decide editability.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.binding.ListSelectionProperty;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.binding.SelectionListModel;
import com.misalia.app.common.period.PeriodUnit;

class SubUnitSelectionModel extends ListSelectionProperty<PeriodUnit>
{
	final PeriodUnitModel owner;

	SubUnitSelectionModel(PeriodUnitModel owner, PropertyOwner propertyOwner, SelectionListModel<PeriodUnit> listModel)
	{
		super(propertyOwner, listModel);
		this.owner = owner;
	}

	@Override
	public boolean canEdit()
	{
		// Uses the same editability rule as the unit and parent selectors, so all three lock and
		// unlock together.
		return owner.hasScenario();
	}
}
