/*
 * Writes a picked source indicator into the editor's selected scenario and marks the editor
 * changed.
 */
package com.misalia.app.uimodel.scenario;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.period.PeriodUnit;
import com.misalia.basis.util.lang.ObjectUtil;

class SourceSelectionListener implements SelectionListener<PeriodUnit> {
	final SourceListFactory owner;

	SourceSelectionListener(SourceListFactory owner) {
		this.owner = owner;
	}

	@Override
	public void selected(int sourceIndex, PeriodUnit source) {
		// Re-picking the current source returns without marking the editor changed.
		if (ObjectUtil.equal(owner.owner.getSelectedScenario().getSource(), source))
			return;
		owner.owner.getSelectedScenario().setSource(source);
		owner.owner.fireChanged();
	}
}
