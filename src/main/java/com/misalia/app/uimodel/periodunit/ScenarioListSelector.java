/*
 * Sets the picked scenario as the parent of the selected scenario. It fires a change only when the
 * parent actually differs.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.domain.period.scenario.Scenario;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.util.lang.Values;

/**
 * Ancestor scenario selector.
 * 
 */
class ScenarioListSelector implements SelectionListener<Scenario> {

	final ScenarioListProvider	owner;

	ScenarioListSelector( ScenarioListProvider owner ) {
		this.owner = owner;
	}

	@Override
	public void selected( int index, Scenario row ) {

		// Expects a selected scenario. Picking the current parent again returns without firing.
		if( Values.areEqual( owner.owner.getSelectedScenario( ).getParentScenario( ), row ) ) {
			return;
		}

		owner.owner.getSelectedScenario( ).setParentScenario( row );

		owner.owner.fireChange( );
	}

}
