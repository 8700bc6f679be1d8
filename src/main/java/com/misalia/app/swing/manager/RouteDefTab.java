/*
 * Builds a submission route panel for the route definition currently held by the manager's
 * selection bus, using the editor that the submission route design returns for it. The panel gets
 * the panel controller's UI resources, the manager's resources and its toolkit context, and a
 * RouteDefSelectListener bound to this tab, so the panel can post the design root event.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.domain.design.workflow.SubmissionRouteDefinition;
import com.misalia.app.swing.common.AbstractPanelBuilder;
import com.misalia.app.swing.common.PanelDependencies;
import com.misalia.app.swing.routetable.SubmissionRoutePanel;
import com.misalia.app.uimodel.routeselection.SubmissionModel;

import javax.swing.JPanel;

class RouteDefTab extends AbstractPanelBuilder {
    final Manager manager;
    
    RouteDefTab(final Manager manager, final PanelDependencies dependencies, Object panelID) {
        super(dependencies, panelID);
        this.manager = manager;
    }
    
    @Override
    protected JPanel buildPanel() {
        // The bus's selected object must be a SubmissionRouteDefinition here; any other type
        // throws ClassCastException.
        SubmissionRouteDefinition id = (SubmissionRouteDefinition)manager.selectionBus.getSelectedObject();
        SubmissionModel model= manager.model.getSubmissionRouteDesign().getEditor(id);
        return new SubmissionRoutePanel(manager, model, manager.panelController.uiResources,
                manager.resources, manager.toolkitContext, new RouteDefSelectListener(this));
    }   
}
