/*
 * Tab whose buildPanel asks the manager's model for two views, a NoticeModel table view and a
 * LabelModel part view. It passes both to one NoticePanel together with the command handler's
 * gadgets, the session and the cell renderer.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.notice.NoticePanel;
import com.misalia.app.uimodel.notice.NoticeModel;
import com.misalia.app.uimodel.participant.LabelModel;

import javax.swing.JPanel;

class NoticeTab extends BasePanel {

    final Manager manager;

    NoticeTab(Manager manager, PanelContext context, Object subject) {
        // Setting the field before the super call means it is already set if the superclass
        // constructor reaches buildPanel.
        this.manager = manager;
        super(context, subject);
    }

    @Override
    protected JPanel buildPanel() {
        NoticeModel tableModel = manager.model.createTableView();
        LabelModel labelModel = manager.model.createPartView();

        return new NoticePanel(manager,
                tableModel, labelModel, manager.commandHandler.gadgets,
                manager.session,
                manager.cellRenderer);
    }
}
