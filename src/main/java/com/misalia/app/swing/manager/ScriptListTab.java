/*
 * Tab whose content is a ScriptRunPanel over the manager model's script variables model, built
 * with the command handler's gadgets, the session and the cell renderer. buildPanel is the only
 * place the tab reads the manager, and it takes the model at build time.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.script.ScriptRunPanel;
import com.misalia.app.uimodel.script.ScriptRunModel;

import javax.swing.JPanel;

class ScriptListTab extends BasePanel {

    final Manager manager;

    /**
     * The field is set right after super(): the superclass constructor calls no overridden
     * method.
     */
    ScriptListTab(Manager manager, PanelContext context, Object subject) {
        super(context, subject);
        this.manager = manager;
    }

    @Override
    protected JPanel buildPanel() {
        ScriptRunModel scriptRunModel = manager.model.getScriptVariablesModel();

        return new ScriptRunPanel(manager,
                scriptRunModel, manager.commandHandler.gadgets,
                manager.session,
                manager.cellRenderer);
    }
}
