/*
 * Builds the process definition panel for a manager tab. It reads the manager's current selection
 * as a ProcessDefId and looks up that definition's PackageFormModel. It then hands the manager's
 * shared collaborators to ProcessDefinitionPanel, with a RootSelectionListener tied to this tab.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.domain.design.process.ProcessDefId;
import com.misalia.app.swing.common.AbstractPanelBuilder;
import com.misalia.app.swing.common.PanelDependencies;
import com.misalia.app.swing.processdef.ProcessDefinitionPanel;
import com.misalia.app.uimodel.actions.PackageFormModel;

import javax.swing.JPanel;

class ProcessDefTab
extends AbstractPanelBuilder {
    final Manager manager;

    ProcessDefTab(Manager manager, PanelDependencies deps, Object content) {
        // manager is assigned before the superclass constructor runs, so it is already set if that
        // constructor calls buildPanel.
        this.manager = manager;
        super(deps, content);
    }

    @Override
    protected JPanel buildPanel() {
        // Throws ClassCastException when the selection is not a ProcessDefId.
        ProcessDefId id = (ProcessDefId)manager.panelHolder.getSelection();
        PackageFormModel model = manager.model.processDefModels().modelFor(id);
        return new ProcessDefinitionPanel(manager, model, manager.fileChooserProvider, manager.formFactory.builder, manager.bundleProvider, manager.treeRenderer, new RootSelectionListener(this));
    }
}
