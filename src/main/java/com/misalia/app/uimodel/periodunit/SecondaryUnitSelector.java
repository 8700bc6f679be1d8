/*
 * Writes a picked secondary unit to the selected scenario, firing a change only when the unit
 * differs.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.period.PeriodUnit;
import com.misalia.basis.util.lang.Values;

/**
 * Secondary Unit selector.
 * 
 */
class SecondaryUnitSelector implements SelectionListener<PeriodUnit> {

	final SecondaryUnitProvider	owner;

	SecondaryUnitSelector( SecondaryUnitProvider owner ) {
		this.owner = owner;
	}

	@Override
	public void selected( int index, PeriodUnit row ) {

		// Expects a selected scenario. An unchanged pick returns here without firing.
		if( Values.areEqual( owner.owner.getSelectedScenario( ).getSecondaryUnit( ), row ) ) {
			return;
		}

		owner.owner.getSelectedScenario( ).setSecondaryUnit( row );

		owner.owner.fireChange( );
	}

}
