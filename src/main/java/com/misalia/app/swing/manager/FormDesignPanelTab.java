/*
 * Builds the form permission panel from the manager's permission model, the panel controller's UI
 * resources, the manager's resources and its toolkit context. It reads no selection and passes no
 * select callback, unlike the tabs whose panels report a root selection.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.AbstractPanelBuilder;
import com.misalia.app.swing.common.PanelDependencies;
import com.misalia.app.swing.formdesign.FormPermissionPanel;
import com.misalia.app.uimodel.designform.FormAccessPanel;

import javax.swing.JPanel;

class FormDesignPanelTab extends AbstractPanelBuilder {
    final Manager manager;
    
    FormDesignPanelTab(final Manager manager, final PanelDependencies dependencies, Object panelID) {
        super(dependencies, panelID);
        this.manager = manager;
    }

    @Override
    protected JPanel buildPanel() {
        FormAccessPanel model =  manager.model.getPermissionModel();
        return new FormPermissionPanel(manager, model, manager.panelController.uiResources,
                manager.resources, manager.toolkitContext);
        
    }   
}
