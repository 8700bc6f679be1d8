/*
 * Content panel for one access permission definition: it asks the access permission design for an
 * editor over the object currently selected on the manager's selection bus, then wraps it in an
 * AccessPermissionTabPanel with the manager's resources and a callback that returns the bus to the
 * access permission root state.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.domain.design.structure.AccessPermissionDefinition;
import com.misalia.app.swing.accesspermission.AccessPermissionTabPanel;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.uimodel.access.AccessEditor;

import javax.swing.JPanel;

class AccessPermissionViewTab extends ContributorPanelBase {

    final Manager manager;

    AccessPermissionViewTab(Manager manager, PanelController parent, Object accessPermissionDefinitionObject) {
        super(parent, accessPermissionDefinitionObject);
        this.manager = manager;
    }

    @Override
    protected JPanel buildContent() {
        // The cast throws ClassCastException if the selection bus holds anything other than an
        // AccessPermissionDefinition when content is built.
        final AccessEditor accessEditor = this.manager.model.getAccessPermissionDesign().getEditor(
                (AccessPermissionDefinition) this.manager.selectionBus.getSelectedObject());
        return new AccessPermissionTabPanel(this.manager, accessEditor
                , this.manager.panelController.uiResources, this.manager.resources
                , this.manager.toolkitContext, new AccessPermissionSelectCallback(this));
    }
}
