/*
 * Builds the basic administration tab from a model the view manager creates anew on each build,
 * shown in a workspace edition panel; it needs no view stack selection and passes no commands.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.basicadmin.WorkspaceEditionPanel;
import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.uimodel.basicadmin.BasicAdminModel;

import javax.swing.JPanel;

class BasicAdminTab2 extends BasePanel {

	final Manager manager;

	BasicAdminTab2(Manager manager, PanelContext context, Object key) {
		super(context, key);
		this.manager = manager;
	}

	@Override
	protected JPanel buildPanel() {
		BasicAdminModel basicAdminModel = manager.viewManager.createBasicAdminView();
		return new WorkspaceEditionPanel(manager, basicAdminModel, manager.session, manager.cellRenderer);
	}

}
