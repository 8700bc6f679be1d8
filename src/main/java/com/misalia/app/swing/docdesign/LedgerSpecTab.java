/*
 * Supplies the ledger tab: an ImportSpecPanel over the model's ledger column model, built from the
 * owning panel's frame, context and session without the object selector, and enabled only while
 * the ledger state is active.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

import lombok.val;

class LedgerSpecTab extends DimensionNavigator {

	LedgerSpecTab(FormDesignPanel panel) {
		super();
		this.panel = panel;
	}
	final FormDesignPanel panel;

	@Override
	protected JPanel createPanel() {
		val model = this.panel.model.getLedgerColumnModel();
		return new ImportSpecPanel(this.panel.frame, this.panel.context, this.panel.session, model);
	}

	@Override
	protected boolean isEnabled() {
		return panel.model.getLedgerState().isActive();
	}
}
