/*
 * Builds the list of target indicators for the selected scenario, preselecting its current target;
 * picks flow back through TargetSelectionListener. The list model is returned without a hint
 * wrapper.
 */
package com.misalia.app.uimodel.scenario;

import com.misalia.app.common.binding.ListModelFactory;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.period.PeriodUnit;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class TargetListFactory implements ListModelFactory {
	final ScenarioEditorModel owner;

	TargetListFactory(ScenarioEditorModel owner) {
		this.owner = owner;
	}

	@Override
	public Object getSelectedScenario() {
		return owner.getSelectedScenario();
	}

	@Override
	public ListModel createListModel() {
		// With no loaded unit an empty list is used.
		final List<PeriodUnit> elements = owner.unit == null ? Collections.<PeriodUnit>emptyList() : owner.unit.getTargetIndicators();
		return new SelectableListModel<>(owner, elements, owner.getTargetElement(),
			new TargetSelectionListener(this)
		);
	}
}
