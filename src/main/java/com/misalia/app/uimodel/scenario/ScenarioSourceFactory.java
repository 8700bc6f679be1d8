/*
 * Supplies the scenario table selection to the editor's dependent table. The table is built over
 * the loaded unit's scenarios, with ScenarioDetailTableModel as its table model.
 */
package com.misalia.app.uimodel.scenario;

import com.misalia.app.common.binding.ListTableSelection;
import com.misalia.app.common.model.SelectionMode;
import com.misalia.app.common.binding.TableSelectionFactory;
import com.misalia.app.common.model.TableSelectionModel;
import com.misalia.basis.util.collection.ItemList;

class ScenarioSourceFactory implements TableSelectionFactory {
	final ScenarioEditorModel owner;

	ScenarioSourceFactory(ScenarioEditorModel owner) {
		this.owner = owner;
	}

	@Override
	public Object getUnit() {
		// Returns null before the first load.
		return owner.unit;
	}

	@Override
	public TableSelectionModel createScenarios() {
		// Passes null rather than an empty list when no unit is loaded.
		ItemList periods = owner.unit == null ? null : owner.unit.getScenarios();
		return new ListTableSelection<>(owner,
			periods, SelectionMode.DEFAULT,
			new ScenarioDetailTableModel(owner),
			null
		);
	}
}
