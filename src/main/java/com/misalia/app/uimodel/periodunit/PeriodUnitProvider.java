/*
 * Feeds the scenario table: get reports the loaded root, and create wraps that root's children in
 * an ObjectSource rendered by PeriodUnitTableModel.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.ObjectSource;
import com.misalia.app.common.ui.Source;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.app.common.ui.DimensionDialog;
import com.misalia.app.domain.period.scenario.Scenario;
import com.misalia.basis.util.collection.Period;

/**
 * Data source of the scenario table.
 * 
 */
class PeriodUnitProvider implements Supplier {

	final PeriodUnitModel	owner;

	PeriodUnitProvider( PeriodUnitModel owner ) {
		this.owner = owner;
	}

	@Override
	public Object get( ) {
		return owner.model;
	}

	@Override
	public Source create( ) {

		// Rows are null while no root is loaded; that null is handed on as is.
		Period<Scenario> rows = owner.model == null ? null : owner.model.getChildren( );

		return new ObjectSource<Scenario>( owner, rows, DimensionDialog.DEFAULT, new PeriodUnitTableModel( owner ), null );
	}

}
