/*
 * Builds the ledger mask tab from the model's options model alone, so unlike the selection-based
 * tabs it ignores the view stack; the panel also gets the manager's commands, session and cell
 * renderer.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.ledgermask.LedgerMaskPanel;
import com.misalia.app.uimodel.options2.OptionsModel;

import javax.swing.JPanel;

class LedgerMaskTab extends BasePanel {

	final Manager manager;

	LedgerMaskTab(Manager manager, PanelContext context, Object key) {
		super(context, key);
		this.manager = manager;
	}

	@Override
	protected JPanel buildPanel() {
		OptionsModel options = manager.model.getOptionsModel();
		return new LedgerMaskPanel(manager, options, manager.commandHandler.commands, manager.session,
			manager.cellRenderer);
	}

}
