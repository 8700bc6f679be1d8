/*
 * Binds a checkbox-style flag to the active state of the scenario selected in the owning editor.
 * Reads and writes go straight to that scenario, and each write notifies the editor so bound views
 * can refresh.
 */
package com.misalia.app.uimodel.scenario;

import com.misalia.app.common.binding.AbstractFlagModel;
import com.misalia.app.common.model.UiModel;

class ActiveFlagModel extends AbstractFlagModel {
	final ScenarioEditorModel owner;

	public ActiveFlagModel(ScenarioEditorModel owner, UiModel context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public boolean isEnabled() {
		// The flag stays disabled until the editor has loaded and a scenario is selected.
		return owner.isReady();
	}

	@Override
	public boolean isSelected() {
		// With no selection the flag reads as unchecked instead of failing.
		return owner.getSelectedScenario() == null ? false : owner.getSelectedScenario().isActive();
	}

	public void setSelected(boolean active) {
		if (owner.getSelectedScenario() == null)
			return;
		owner.getSelectedScenario().setActive(active);
		// Deactivating also clears exclusive, because ExclusiveFlagModel is only enabled for
		// active scenarios; without this an inactive scenario could stay exclusive with no way to
		// clear it.
		if (!active)
			owner.getSelectedScenario().setExclusive(false);
		owner.fireChanged();
	}
}
