/*
 * Toggles the selected scenario's secondary flag, offered only while that scenario's primary flag
 * is on.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.BooleanAction;
import com.misalia.app.common.model.SettingsModel;

class SecondaryFlagAction extends BooleanAction {
	
	final PeriodUnitModel	owner;

	public SecondaryFlagAction( PeriodUnitModel owner, SettingsModel model ) {
		super( model );
		this.owner = owner;
	}

	@Override
	public boolean isAvailable( ) {
		// hasScenario is evaluated first, so the selected scenario is non-null when isPrimaryFlag
		// runs.
		return owner.hasScenario( ) && owner.getSelectedScenario( ).isPrimaryFlag( );
	}

	@Override
	public boolean isSelected( ) {
		return owner.getSelectedScenario( ) == null ? false : owner.getSelectedScenario( ).isSecondaryFlag( );
	}

	@Override
	public void applySelected( boolean value ) {
		if( owner.getSelectedScenario( ) == null ) {
			return;
		}
		// Unlike PrimaryFlagAction, this changes only its own flag.
		owner.getSelectedScenario( ).setSecondaryFlag( value );

		owner.fireChange( );
	}
}
