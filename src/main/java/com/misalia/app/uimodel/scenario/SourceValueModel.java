/*
 * Selection model over the source indicator list. It is enabled only while the editor is loaded
 * and a scenario is selected.
 */
package com.misalia.app.uimodel.scenario;

import com.misalia.app.common.model.DependentListModel;
import com.misalia.app.common.model.UiModel;
import com.misalia.app.common.binding.ValueSelectionModel;
import com.misalia.app.common.period.PeriodUnit;

class SourceValueModel extends ValueSelectionModel<PeriodUnit> {
	final ScenarioEditorModel owner;

	SourceValueModel(ScenarioEditorModel owner, UiModel context, DependentListModel listP) {
		super(context, listP);
		this.owner = owner;
	}

	@Override
	public boolean isEnabled() {
		return owner.isReady();
	}
}
