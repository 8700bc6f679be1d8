/*
 * Toggles the selected scenario's primary flag. Turning it off also clears the secondary flag.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.BooleanAction;
import com.misalia.app.common.model.SettingsModel;

class PrimaryFlagAction extends BooleanAction {

	final PeriodUnitModel	owner;

	public PrimaryFlagAction( PeriodUnitModel owner, SettingsModel model ) {
		super( model );
		this.owner = owner;
	}

	@Override
	public boolean isAvailable( ) {
		return owner.hasScenario( );
	}

	@Override
	public boolean isSelected( ) {
		return owner.getSelectedScenario( ) == null ? false : owner.getSelectedScenario( ).isPrimaryFlag( );
	}

	@Override
	public void applySelected( boolean value ) {
		if( owner.getSelectedScenario( ) == null ) {
			return;
		}
		owner.getSelectedScenario( ).setPrimaryFlag( value );

		// The secondary flag is cleared together with primary; SecondaryFlagAction is available
		// only while primary is set.
		if( !value ) {
			owner.getSelectedScenario( ).setSecondaryFlag( false );
		}

		owner.fireChange( );
	}
}
