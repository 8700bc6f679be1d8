/*
 * Builds the list model for picking the item scenario linked to the selected scenario, offering
 * every scenario of the loaded unit.
 */
package com.misalia.app.uimodel.scenario;

import com.misalia.app.common.binding.HintedListModel;
import com.misalia.app.common.binding.ListModelFactory;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.domain.period.scenario.Scenario;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class ItemListFactory implements ListModelFactory {
	final ScenarioEditorModel owner;

	ItemListFactory(ScenarioEditorModel owner) {
		this.owner = owner;
	}

	@Override
	public Object getSelectedScenario() {
		return owner.getSelectedScenario();
	}

	@Override
	public ListModel createListModel() {
		// Before the first load the unit is null, so an empty list is offered instead of failing.
		final List<Scenario>items = owner.unit == null ? Collections.<Scenario>emptyList() : owner.unit.getScenarios();
		// The selected scenario's current item seeds the selection. Picks are routed back through
		// ItemSelectionListener, and the result is wrapped as a hinted list with no hint text.
		return new HintedListModel<>(new SelectableListModel<>(owner, items, owner.getSelectedItem(),
			new ItemSelectionListener(this)
		));
	}
}
