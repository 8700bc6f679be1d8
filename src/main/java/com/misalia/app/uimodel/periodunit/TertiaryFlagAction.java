/*
 * Toggles the selected scenario's tertiary flag whenever a scenario is selected. The flag does not
 * depend on the primary flag.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.BooleanAction;
import com.misalia.app.common.model.SettingsModel;

class TertiaryFlagAction extends BooleanAction {

	final PeriodUnitModel	owner;

	public TertiaryFlagAction( PeriodUnitModel owner, SettingsModel model ) {
		super( model );
		this.owner = owner;
	}

	@Override
	public boolean isAvailable( ) {
		return owner.hasScenario( );
	}

	@Override
	public boolean isSelected( ) {
		return owner.getSelectedScenario( ) == null ? false : owner.getSelectedScenario( ).isTertiaryFlag( );
	}

	@Override
	public void applySelected( boolean value ) {
		// Does nothing when no scenario is selected, so no change is fired.
		if( owner.getSelectedScenario( ) == null ) {
			return;
		}

		owner.getSelectedScenario( ).setTertiaryFlag( value );

		owner.fireChange( );
	}
	
}
