/*
 * Tab that builds its content in buildPanel. It asks the manager's model for a new admin view and
 * wraps it in a ProcessAdminPanel with the manager's session and cell renderer.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.admin.ProcessAdminPanel;
import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.uimodel.process.ProcessAdminUiModel;

import javax.swing.JPanel;

class AdminTab extends BasePanel {

    final Manager manager;

    AdminTab(Manager manager, PanelContext context, Object subject) {
        // Setting the field before the super call means it is already set if the superclass
        // constructor reaches buildPanel.
        this.manager = manager;
        super(context, subject);
    }

    @Override
    protected JPanel buildPanel() {
        ProcessAdminUiModel adminModel = manager.model.createAdminView();

        return new ProcessAdminPanel(manager,
                adminModel, manager.session,
                manager.cellRenderer);
    }
}
