/*
 * Writes a picked primary unit to the selected scenario, firing a change only when it differs.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.period.PeriodUnit;
import com.misalia.basis.util.lang.Values;

/**
 * Unit selector.
 * 
 */
class UnitListSelector implements SelectionListener<PeriodUnit> {

	final UnitListProvider	owner;

	UnitListSelector( UnitListProvider owner ) {
		this.owner = owner;
	}

	@Override
	public void selected( int index, PeriodUnit row ) {

		// Expects a selected scenario. Re-picking the current unit returns without firing.
		if( Values.areEqual( owner.owner.getSelectedScenario( ).getPrimaryUnit( ), row ) ) {
			return;
		}

		owner.owner.getSelectedScenario( ).setPrimaryUnit( row );

		owner.owner.fireChange( );
	}

}
