/*
 * Binds a flag to the exclusive state of the editor's selected scenario. It can only be toggled
 * while that scenario is active, and each write notifies the editor.
 */
package com.misalia.app.uimodel.scenario;

import com.misalia.app.common.binding.AbstractFlagModel;
import com.misalia.app.common.model.UiModel;

class ExclusiveFlagModel extends AbstractFlagModel {
	final ScenarioEditorModel owner;

	public ExclusiveFlagModel(ScenarioEditorModel owner, UiModel context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public boolean isEnabled() {
		// Equivalent to isReady() && active. Short-circuiting means the scenario is only read once
		// isReady() has confirmed a selection exists. For example, loaded and selected but
		// inactive gives false.
		return !(!owner.isReady() || !owner.getSelectedScenario().isActive());
	}

	@Override
	public boolean isSelected() {
		return owner.getSelectedScenario() == null ? false : owner.getSelectedScenario().isExclusive();
	}

	public void setSelected(boolean exclusive) {
		// With no selection the write is ignored and no change is fired.
		if (owner.getSelectedScenario() == null)
			return;
		owner.getSelectedScenario().setExclusive(exclusive);
		owner.fireChanged();
	}
}
