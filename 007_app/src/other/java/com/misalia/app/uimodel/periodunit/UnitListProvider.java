/*
 * Supplies the list of primary period units for the selected scenario. The rows come from the
 * loaded root, or are empty when none is loaded. The current primary unit is preselected, and
 * picks are sent to UnitListSelector.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.ListModelAdapter;
import com.misalia.app.common.ui.ListSupplier;
import com.misalia.app.common.ui.Rows;
import com.misalia.app.common.ui.WindowHolder;
import com.misalia.basis.core.value.PeriodUnit;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

/**
 * Data source of Period Unit.
 * 
 */
class UnitListProvider implements ListSupplier {

	final PeriodUnitModel	owner;

	UnitListProvider( PeriodUnitModel owner ) {
		this.owner = owner;
	}

	@Override
	public Object get( ) {
		// The selected scenario is the value this supplier reports.
		return owner.getSelectedScenario( );
	}

	@Override
	public ListModel create( ) {

		List<PeriodUnit> rows = owner.model == null ? Collections.emptyList( ) : owner.model.getPrimaryUnits( );

		// The current primary unit is passed as the initial choice, and NOTE_TRANSLATIONS goes to
		// the adapter.
		return new ListModelAdapter( (Rows)new WindowHolder( owner, rows, owner.getPrimaryUnit( ), new UnitListSelector( this ) ), PeriodUnitModel.NOTE_TRANSLATIONS );
	}

}
