/*
 * Supplies a tab whose content is a form permission panel; each buildPanel call creates a new
 * access permission model from the view manager and pairs it with the manager's commands, session
 * and cell renderer.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.formdesign.FormListPermissionPanel;
import com.misalia.app.uimodel.forms.AccessPermissionModel;

import javax.swing.JPanel;

class FormTab extends BasePanel {

	/**
	 * Source of the view manager, command handler, session and renderer that buildPanel reads.
	 */
	final Manager manager;

	FormTab(Manager manager, PanelContext context, Object key) {
		super(context, key);
		this.manager = manager;
	}

	@Override
	protected JPanel buildPanel() {
		// Uses the model's access permission model, not the view selection, and passes no
		// return-to-root callback.
		AccessPermissionModel accessPermission = manager.viewManager.createRouteView();
		return new FormListPermissionPanel(manager, accessPermission, manager.commandHandler.commands, manager.session,
			manager.cellRenderer);
	}

}
