/*
 * Builds the ledger definition tab by turning the ledger definition selected in the manager's view
 * stack into a dimension view via the model's ledger factory, then showing it in a definition
 * panel.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.data.model.core.LedgerDefinition;
import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.ledgerdef.LedgerDefinitionPanel;
import com.misalia.app.uimodel.dimensions.DimensionPanel;
import com.misalia.app.uimodel.document.ViewSelection;

import javax.swing.JPanel;

class LedgerDefTab extends BasePanel {

	final Manager manager;

	LedgerDefTab(Manager manager, PanelContext context, Object key) {
		super(context, key);
		this.manager = manager;
	}

	@Override
	protected JPanel buildPanel() {
		DimensionPanel view =
			manager.model.getLedgerDefFactory().create((LedgerDefinition) manager.viewStack.getSelected());
		// The last argument is a callback that moves the view stack selection back to the ledger
		// design root.
		return new LedgerDefinitionPanel(manager, view, manager.commandHandler.commands, manager.session,
			manager.cellRenderer, () -> manager.viewStack.select(ViewSelection.DESIGN_LEDGER_ROOT_SELECTED));
	}

}
