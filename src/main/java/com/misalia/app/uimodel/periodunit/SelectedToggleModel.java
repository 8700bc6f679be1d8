/*
 * Binds a check box to the selected scenario's selected flag, and is enabled only while that
 * scenario is enabled.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class SelectedToggleModel extends BooleanProperty
{
	final PeriodUnitModel owner;

	public SelectedToggleModel(PeriodUnitModel owner, PropertyOwner propertyOwner)
	{
		super(propertyOwner);
		this.owner = owner;
	}

	@Override
	public boolean isEnabled()
	{
		// Disabled for a disabled scenario; this pairs with EnabledToggleModel clearing this flag
		// when enabled is turned off.
		return owner.hasScenario() && owner.getSelectedScenario().isEnabled();
	}

	@Override
	public boolean isChecked()
	{
		if (owner.getSelectedScenario() == null) return false;

		return owner.getSelectedScenario().isSelected();
	}

	@Override
	public void setChecked(boolean isSelected)
	{
		if (owner.getSelectedScenario() == null) return;

		owner.getSelectedScenario().setSelected(isSelected);

		owner.markDirty();
	}
}
