/*
 * Tab whose buildPanel takes a CandidateModel from the manager model's createDefinitionView. It
 * shows that model in a PeriodPanel with the command handler's gadgets, the session and the cell
 * renderer.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.period.PeriodPanel;
import com.misalia.app.uimodel.selection.CandidateModel;

import javax.swing.JPanel;

class PeriodTab extends BasePanel {

    final Manager manager;

    PeriodTab(Manager manager, PanelContext context, Object subject) {
        // Setting the field before the super call means it is already set if the superclass
        // constructor reaches buildPanel.
        this.manager = manager;
        super(context, subject);
    }

    @Override
    protected JPanel buildPanel() {
        CandidateModel candidateModel = manager.model.createDefinitionView();

        return new PeriodPanel(manager,
                candidateModel, manager.commandHandler.gadgets,
                manager.session,
                manager.cellRenderer);
    }
}
