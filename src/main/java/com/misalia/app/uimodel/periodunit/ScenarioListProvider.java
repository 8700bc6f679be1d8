/*
 * Supplies the list of parent scenario candidates for the selected scenario. It uses the root's
 * children, or an empty list before loading. The current parent is preselected, and picks go to
 * ScenarioListSelector.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.app.common.ui.ListSupplier;
import com.misalia.app.common.ui.Rows;
import com.misalia.app.common.binding.WindowHolder;
import com.misalia.app.domain.period.scenario.Scenario;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

/**
 * Data source of Parent Scenario.
 * 
 */
class ScenarioListProvider implements ListSupplier {

	final PeriodUnitModel	owner;

	ScenarioListProvider( PeriodUnitModel owner ) {
		this.owner = owner;
	}

	@Override
	public Object get( ) {
		return owner.getSelectedScenario( );
	}

	@Override
	public ListModel create( ) {

		List<Scenario> rows = owner.model == null ? Collections.emptyList( ) : owner.model.getChildren( );

		// The current parent is preselected; null when no scenario is selected.
		return new ListModelAdapter( (Rows)new WindowHolder( owner, rows, owner.getParentScenario( ), new ScenarioListSelector( this ) ) );
	}

}
