/*
 * Builds the access permission page for this tab by wrapping the view stack's current selection in
 * an editor from the model's permission factory, then passing it with the manager's shared
 * commands, session and cell renderer.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.data.model.core.AccessPermission;
import com.misalia.app.swing.accesspermission.AccessPermissionPage;
import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.uimodel.permission.PermissionEditor;
import com.misalia.app.uimodel.document.ViewSelection;

import javax.swing.JPanel;

class AccessPermissionTab extends BasePanel {

	final Manager manager;

	AccessPermissionTab(Manager manager, PanelContext context, Object key) {
		super(context, key);
		this.manager = manager;
	}

	@Override
	protected JPanel buildPanel() {
		// The selection must be an AccessPermission when the panel is built, or the cast throws
		// ClassCastException.
		PermissionEditor view =
			manager.model.getPermissionFactory().create((AccessPermission) manager.viewStack.getSelected());
		return new AccessPermissionPage(manager, view, manager.commandHandler.commands, manager.session,
			manager.cellRenderer, () -> manager.viewStack.select(ViewSelection.DESIGN_ACCESS_PERMISSION_ROOT_SELECTED));
	}

}
