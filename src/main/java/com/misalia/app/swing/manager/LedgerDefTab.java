/*
 * Builds the ledger edit panel for the object currently held by the manager's selection bus, using
 * the editor that the ledger design returns for it. Unlike the access-permission and form tabs, it
 * takes its selection from the selection bus, not from the panel holder. The panel gets a
 * LedgerDefSelectListener bound to this tab.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.domain.design.structure.LedgerDefinition;
import com.misalia.app.swing.common.AbstractPanelBuilder;
import com.misalia.app.swing.common.PanelDependencies;
import com.misalia.app.swing.ledgerdef.LedgerEditPanel;
import com.misalia.app.uimodel.dimension2.DimensionModel;

import javax.swing.JPanel;

class LedgerDefTab extends AbstractPanelBuilder {
	final Manager manager;
	
	LedgerDefTab(final Manager manager, final PanelDependencies dependencies, Object panelID) {
		super(dependencies, panelID);
		this.manager = manager;
	}
	
	@Override
	protected JPanel buildPanel() {
		// The bus's selected object must be a LedgerDefinition here; any other type throws
		// ClassCastException.
		LedgerDefinition ledgerID = (LedgerDefinition)manager.selectionBus.getSelectedObject();
		DimensionModel ledgerEditor =
			manager.model.getLedgerDesign().getEditor(ledgerID);
		return new LedgerEditPanel(manager, ledgerEditor,
				manager.panelController.uiResources, manager.resources,
				manager.toolkitContext, new LedgerDefSelectListener(this));
	}	
}
