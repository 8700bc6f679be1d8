/*
 * Supplies the design panel's cell-spec tab: a CellSpecPanel built over the model's dimensions
 * model, enabled only while a cell spec is bound, with change detection against a snapshot of the
 * current value.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.util.text.Strings;
import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

import lombok.val;

class CellSpecTab extends DimensionNavigator {
	CellSpecTab(FormDesignPanel panel) {
		super();
		this.panel = panel;
	}
	final FormDesignPanel panel;
	private com.misalia.app.common.model.CellSpec previousValue;

	@Override
	protected JPanel createPanel() {
		val model = panel.model.getDimensionsModel();
		// The snapshot is retaken each time the panel is built, so isUnchanged compares against
		// the value at the latest createPanel, not at the first display.
		this.previousValue = panel.model.getCurrentValue();
		return new CellSpecPanel(panel.frame, panel.context, panel.session, model, panel.objectSelector);
	}

	@Override
	protected boolean isUnchanged() {
		return Strings.equal(panel.model.getCurrentValue(), this.previousValue);
	}

	@Override
	protected boolean isEnabled() {
		// Only a selected cell slot that holds a cell spec; an empty slot shows EmptySlotTab's
		// message.
		return panel.model.isCellSpecBound();
	}
}
