package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.script.ScriptRunPanel;
import com.misalia.app.uimodel.scripting.ScriptRunModel;

import javax.swing.JPanel;

/**
 * Tab listing scripts to run.
 */
class ScriptListTab extends BasePanel {

    final Manager manager;

    /**
     * The field is set before super() so it already holds a value if the superclass constructor
     * calls an overridden method.
     */
    ScriptListTab(Manager manager, PanelContext context, Object subject) {
        this.manager = manager;
        super(context, subject);
    }

    @Override
    protected JPanel buildPanel() {
        // A new run model is built every time the panel is built.
        ScriptRunModel scriptRunModel = manager.model.createNoticeView();

        return new ScriptRunPanel(manager,
                scriptRunModel, manager.commandHandler.gadgets,
                manager.session,
                manager.cellRenderer);
    }
}
