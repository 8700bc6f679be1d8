/*
 * Holds the secondary PeriodUnit value over the given settings model and rows, with its enabled
 * state delegated to the owning PeriodUnitModel.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.EnabledProperty;
import com.misalia.app.common.ui.Rows;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.period.PeriodUnit;

class SecondaryUnitField extends EnabledProperty<PeriodUnit> {

	final PeriodUnitModel	owner;

	SecondaryUnitField( PeriodUnitModel owner, SettingsModel model, Rows rows ) {
		super( model, rows );
		this.owner = owner;
	}

	/**
	 * Evaluated anew on each call, so no cached state needs resetting when the selection changes.
	 */
	@Override
	public boolean isEnabled( ) {
		// Usable only after initialization and with a scenario row selected.
		return owner.hasScenario( );
	}

}
