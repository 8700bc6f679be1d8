/*
 * Tab whose buildPanel takes a ParticipantModel from the manager model's createProcessSpecView. It
 * shows that model in a ParticipantPanel with the command handler's gadgets, the session and the
 * cell renderer.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.participant.ParticipantPanel;
import com.misalia.app.uimodel.access.ParticipantModel;

import javax.swing.JPanel;

class ParticipantListTab extends BasePanel {

    final Manager manager;

    ParticipantListTab(Manager manager, PanelContext context, Object subject) {
        // Setting the field before the super call means it is already set if the superclass
        // constructor reaches buildPanel.
        this.manager = manager;
        super(context, subject);
    }

    @Override
    protected JPanel buildPanel() {
        ParticipantModel participantModel = manager.model.createProcessSpecView();

        return new ParticipantPanel(manager,
                participantModel, manager.commandHandler.gadgets,
                manager.session,
                manager.cellRenderer);
    }
}
