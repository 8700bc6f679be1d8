/*
 * Holds a PeriodUnit value over the given settings model and rows, and asks the owning
 * PeriodUnitModel on every call whether it should be enabled.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.EnabledProperty;
import com.misalia.app.common.ui.Rows;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.period.PeriodUnit;

class PrimaryUnitField extends EnabledProperty<PeriodUnit> {

	/**
	 * Read by isEnabled on each call, so enablement follows the owner's current state.
	 */
	final PeriodUnitModel	owner;

	PrimaryUnitField( PeriodUnitModel owner, SettingsModel model, Rows rows ) {
		super( model, rows );
		this.owner = owner;
	}

	/**
	 * Usable only after initialization and with a scenario row selected.
	 */
	@Override
	public boolean isEnabled( ) {
		return owner.hasScenario( );
	}

}
