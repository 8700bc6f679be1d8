/*
 * Builds a submission route panel for the route definition currently held by the manager's
 * selection bus, using the editor that the submission route design returns for it. It is built
 * exactly like RouteDefTab. The only difference is the callback:
 * MaintenanceRouteDefSelectListener, so the same panel type reports the maintenance root event
 * instead of the design root event.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.domain.design.workflow.SubmissionRouteDefinition;
import com.misalia.app.swing.common.AbstractPanelBuilder;
import com.misalia.app.swing.common.PanelDependencies;
import com.misalia.app.swing.routetable.SubmissionRoutePanel;
import com.misalia.app.uimodel.routeselection.SubmissionModel;

import javax.swing.JPanel;

class MaintenanceRouteDefTab extends AbstractPanelBuilder {
    final Manager manager;
    
    MaintenanceRouteDefTab(Manager manager, PanelDependencies dependencies, Object panelID) {
        super(dependencies, panelID);
        this.manager = manager;
    }

    @Override
    protected JPanel buildPanel() {
        // The bus's selected object must be a SubmissionRouteDefinition here; any other type
        // throws ClassCastException.
        SubmissionRouteDefinition id = (SubmissionRouteDefinition)manager.selectionBus.getSelectedObject();
        SubmissionModel model = manager.model.getSubmissionRouteDesign().getEditor(id);
        return new SubmissionRoutePanel(manager, model, manager.panelController.uiResources,
                manager.resources, manager.toolkitContext, new MaintenanceRouteDefSelectListener(this));
    }   
}
