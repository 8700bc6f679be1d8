/*
 * Content panel for one submission route definition, built from the editor the submission route
 * design returns for the selected object, and given a RouteSelectionListener for this tab. It
 * builds the same SubmissionRoutePanel as SubmissionRouteTableTab, differing only in that last
 * argument.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.domain.design.workflow.SubmissionRouteDefinition;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.routetable.SubmissionRoutePanel;
import com.misalia.app.uimodel.routeselection.SubmissionModel;

import javax.swing.JPanel;

class SubmissionRouteDefTab extends ContributorPanelBase {

    final Manager manager;

    SubmissionRouteDefTab(Manager manager, PanelController parent, Object submissionRouteObject) {
        super(parent, submissionRouteObject);
        this.manager = manager;
    }

    @Override
    protected JPanel buildContent() {
        // Throws ClassCastException if the current selection is not a SubmissionRouteDefinition
        // when content is built.
        final SubmissionModel routeModel = this.manager.model.getSubmissionRouteDesign().getEditor(
                (SubmissionRouteDefinition) this.manager.selectionBus.getSelectedObject());
        return new SubmissionRoutePanel(this.manager, routeModel
                , this.manager.panelController.uiResources, this.manager.resources
                , this.manager.toolkitContext, new RouteSelectionListener(this));
    }
}
