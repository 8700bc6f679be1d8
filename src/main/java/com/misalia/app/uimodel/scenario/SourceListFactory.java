/*
 * Builds the list of source indicators offered for the selected scenario, preselecting that
 * scenario's current source and showing the editor's hint text with it.
 */
package com.misalia.app.uimodel.scenario;

import com.misalia.app.common.binding.HintedListModel;
import com.misalia.app.common.binding.ListModelFactory;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.period.PeriodUnit;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class SourceListFactory implements ListModelFactory {
	final ScenarioEditorModel owner;

	SourceListFactory(ScenarioEditorModel owner) {
		this.owner = owner;
	}

	@Override
	public Object getSelectedScenario() {
		return owner.getSelectedScenario();
	}

	@Override
	public ListModel createListModel() {
		// The list is empty before the unit is loaded.
		final List<PeriodUnit>elements = owner.unit == null ? Collections.emptyList() : owner.unit.getSourceIndicators();
		// Picks go to SourceSelectionListener, which writes them into the selected scenario.
		// Unlike the target list, this one is wrapped with the localized hint.
		return new HintedListModel<>(new SelectableListModel<>(owner, elements, owner.getSourceElement(),
			new SourceSelectionListener(this)
		), ScenarioEditorModel.hintText);
	}
}
