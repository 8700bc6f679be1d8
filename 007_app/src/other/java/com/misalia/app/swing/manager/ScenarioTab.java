/*
 * Tab whose buildPanel takes a PeriodUnitModel from the manager model's createProcessView. It
 * shows that model in a ScenarioEditorPanel with the command handler's gadgets, the session and
 * the cell renderer.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.scenario.ScenarioEditorPanel;
import com.misalia.app.uimodel.periodunit.PeriodUnitModel;

import javax.swing.JPanel;

class ScenarioTab extends BasePanel {

    final Manager manager;

    ScenarioTab(Manager manager, PanelContext context, Object subject) {
        // Setting the field before the super call means it is already set if the superclass
        // constructor reaches buildPanel.
        this.manager = manager;
        super(context, subject);
    }

    @Override
    protected JPanel buildPanel() {
        PeriodUnitModel periodUnitModel = manager.model.createProcessView();

        return new ScenarioEditorPanel(manager,
                periodUnitModel, manager.commandHandler.gadgets,
                manager.session,
                manager.cellRenderer);
    }
}
