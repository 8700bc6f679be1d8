/*
 * Tab whose buildPanel gets a FiscalYearModel from the manager model's createDetailView. It shows
 * that model in a FiscalYearPanel with the command handler's gadgets, the session and the cell
 * renderer.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.fiscalyear.FiscalYearPanel;
import com.misalia.app.uimodel.fy.FiscalYearModel;

import javax.swing.JPanel;

class FyTab extends BasePanel {

    final Manager manager;

    FyTab(Manager manager, PanelContext context, Object subject) {
        // Setting the field before the super call means it is already set if the superclass
        // constructor reaches buildPanel.
        this.manager = manager;
        super(context, subject);
    }

    @Override
    protected JPanel buildPanel() {
        FiscalYearModel fiscalYearModel = manager.model.createDetailView();

        return new FiscalYearPanel(manager,
                fiscalYearModel, manager.commandHandler.gadgets,
                manager.session,
                manager.cellRenderer);
    }
}
