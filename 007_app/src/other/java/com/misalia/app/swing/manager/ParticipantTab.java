/*
 * Tab whose buildPanel takes a LabelModel from the manager model's createPartView. It shows that
 * model in a ParticipantLabelPanel with the command handler's gadgets, the session and the cell
 * renderer.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.participant.ParticipantLabelPanel;
import com.misalia.app.uimodel.participant.LabelModel;

import javax.swing.JPanel;

class ParticipantTab extends BasePanel {

    final Manager manager;

    ParticipantTab(Manager manager, PanelContext context, Object subject) {
        // Setting the field before the super call means it is already set if the superclass
        // constructor reaches buildPanel.
        this.manager = manager;
        super(context, subject);
    }

    @Override
    protected JPanel buildPanel() {
        LabelModel partModel = manager.model.createPartView();

        return new ParticipantLabelPanel(manager,
                partModel, manager.commandHandler.gadgets,
                manager.session,
                manager.cellRenderer);
    }
}
