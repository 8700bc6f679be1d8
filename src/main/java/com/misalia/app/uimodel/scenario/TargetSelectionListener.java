/*
 * Writes a picked target indicator into the editor's selected scenario and marks the editor
 * changed.
 */
package com.misalia.app.uimodel.scenario;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.period.PeriodUnit;
import com.misalia.basis.util.lang.ObjectUtil;

class TargetSelectionListener implements SelectionListener<PeriodUnit> {
	final TargetListFactory owner;

	TargetSelectionListener(TargetListFactory owner) {
		this.owner = owner;
	}

	@Override
	public void selected(int targetIndex, PeriodUnit target) {
		// Re-picking the current target returns without a change event.
		if (ObjectUtil.equal(owner.owner.getSelectedScenario().getTarget(), target))
			return;
		owner.owner.getSelectedScenario().setTarget(target);
		owner.owner.fireChanged();
	}
}
