/*
 * Supplies the secondary period units for the selected scenario from the loaded root. The current
 * secondary unit is preselected, and picks go to SecondaryUnitSelector.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.ListSupplier;
import com.misalia.app.common.binding.WindowHolder;
import com.misalia.app.common.period.PeriodUnit;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

/**
 * Data source of Secondary Period Unit.
 * 
 */
class SecondaryUnitProvider implements ListSupplier {

	final PeriodUnitModel	owner;

	SecondaryUnitProvider( PeriodUnitModel owner ) {
		this.owner = owner;
	}

	@Override
	public Object get( ) {
		return owner.getSelectedScenario( );
	}

	@Override
	public ListModel create( ) {

		List<PeriodUnit> rows = owner.model == null ? Collections.emptyList( ) : owner.model.getSecondaryUnits( );

		// The WindowHolder is returned directly as the ListModel, without the ListModelAdapter
		// wrapper that the other providers use.
		return new WindowHolder( owner, rows, owner.getSecondaryUnit( ), new SecondaryUnitSelector( this ) );
	}

}
