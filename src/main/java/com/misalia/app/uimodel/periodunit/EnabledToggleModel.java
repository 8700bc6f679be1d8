/*
 * Binds a check box to the selected scenario's enabled flag, reading and writing it through
 * PeriodUnitModel's current selection.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class EnabledToggleModel extends BooleanProperty
{
	final PeriodUnitModel owner;

	public EnabledToggleModel(PeriodUnitModel owner, PropertyOwner propertyOwner)
	{
		super(propertyOwner);
		this.owner = owner;
	}

	@Override
	public boolean isEnabled()
	{
		// Enabled only when the owner is editable and a scenario is selected.
		return owner.hasScenario();
	}

	@Override
	public boolean isChecked()
	{
		if (owner.getSelectedScenario() == null) return false;

		return owner.getSelectedScenario().isEnabled();
	}

	@Override
	public void setChecked(boolean isChecked)
	{
		// Writes are ignored when nothing is selected, which matches isChecked returning false.
		if (owner.getSelectedScenario() == null) return;

		owner.getSelectedScenario().setEnabled(isChecked);
		
		// turning this off also clears the selected flag
		if (!isChecked)
			owner.getSelectedScenario().setSelected(false);

		owner.markDirty();
	}
}
