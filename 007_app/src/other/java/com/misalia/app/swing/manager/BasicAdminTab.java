/*
 * Tab whose buildPanel asks the manager's model for a basic admin panel model. It wraps that model
 * in a LedgerOpenStatusPanel with the gadgets from the command handler, the session and the cell
 * renderer.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.basicadmin.LedgerOpenStatusPanel;
import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.uimodel.basicadmin.ScenarioPanel;

import javax.swing.JPanel;

class BasicAdminTab extends BasePanel {

    final Manager manager;

    BasicAdminTab(Manager manager, PanelContext context, Object subject) {
        // Setting the field before the super call means it is already set if the superclass
        // constructor reaches buildPanel.
        this.manager = manager;
        super(context, subject);
    }

    @Override
    protected JPanel buildPanel() {
        ScenarioPanel ledgerModel = manager.model.createBasicAdminPanel();

        return new LedgerOpenStatusPanel(manager,
                ledgerModel, manager.commandHandler.gadgets,
                manager.session,
                manager.cellRenderer);
    }
}
