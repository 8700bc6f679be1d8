/*
 * Builds the ledger mask panel from the manager's ledger mask document model, with the shared
 * dependencies, bundles and tree renderer. Unlike the other tabs it reads no selection and passes
 * no select callback, so what it builds does not depend on what is selected.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.AbstractPanelBuilder;
import com.misalia.app.swing.common.PanelDependencies;
import com.misalia.app.swing.ledgermask.LedgerMaskPanel;
import com.misalia.app.uimodel.text.DocumentModel;

import javax.swing.JPanel;

class LedgerMaskTab extends AbstractPanelBuilder {
	
	final Manager manager;
	
	LedgerMaskTab(final Manager manager, final PanelDependencies dependencies,
			Object panelID) {
		super(dependencies, panelID);
		this.manager = manager;
	}

	@Override
	protected JPanel buildPanel() {
        final DocumentModel model = manager.model.getLedgerMaskModel();
        return new LedgerMaskPanel(manager, model, manager.formFactory.dependencies,
        		manager.bundleProvider, manager.treeRenderer);
	}
	
}
