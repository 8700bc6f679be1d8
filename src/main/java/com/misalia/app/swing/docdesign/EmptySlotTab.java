/*
 * Shows a fixed message panel for the key msg.empty.cell.spec.slot.selected, enabled only while
 * the design model reports an empty slot selected, the counterpart of CellSpecTab.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

class EmptySlotTab extends DimensionNavigator {
	EmptySlotTab(FormDesignPanel panel) {
		super();
		this.panel = panel;
	}
	final FormDesignPanel panel;

	@Override
	protected JPanel createPanel() {
		return this.panel.createMessagePanel("msg.empty.cell.spec.slot.selected");
	}

	@Override
	protected boolean isEnabled() {
		return this.panel.model.isEmptySlotSelected();
	}
}
