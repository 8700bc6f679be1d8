/*
 * Builds the access-permission editing panel for one tab of the manager. It reads the current
 * selection from the manager's panel holder, looks up the permission editor model for that id, and
 * passes it to an AccessPermissionPanel with the manager's shared dependencies, bundles and tree
 * renderer. The panel also gets an AccessPermissionSelectListener bound to this tab, so it can
 * post its root-selected event on the manager's selection bus.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.core.model.design.AccessPermissionId;
import com.misalia.app.swing.accesspermission.AccessPermissionPanel;
import com.misalia.app.swing.common.AbstractPanelBuilder;
import com.misalia.app.swing.common.PanelDependencies;
import com.misalia.app.uimodel.permission.PermissionEditor;

import javax.swing.JPanel;

class AccessPermissionTab extends AbstractPanelBuilder {
    final Manager manager;
    
    AccessPermissionTab(final Manager manager, final PanelDependencies dependencies, Object panelID) {
        super(dependencies, panelID);
        this.manager = manager;
    }

    @Override
    protected JPanel buildPanel() {
        // The panel holder's selection must be an AccessPermissionId whenever this tab is built;
        // any other type makes the cast throw ClassCastException.
        AccessPermissionId id = (AccessPermissionId)manager.panelHolder.getSelected();
        PermissionEditor editor = manager.model.getAccessPermissionModels().getModel(id);
        return new AccessPermissionPanel(manager, editor, manager.formFactory.dependencies,
                manager.bundleProvider, manager.treeRenderer, new AccessPermissionSelectListener(this));
    }   
}
