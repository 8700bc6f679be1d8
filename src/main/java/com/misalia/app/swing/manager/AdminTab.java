package com.misalia.app.swing.manager;

import com.misalia.app.swing.admin.ProcessAdminPanel;
import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.uimodel.processadmin.ProcessAdminContext;

import javax.swing.JPanel;

/**
 * Manager tab whose buildContent asks the shared manager model for its process-admin context and
 * wraps it in a ProcessAdminPanel, together with the manager's resources and toolkit context.
 */
class AdminTab extends ContributorPanelBase {

	/** Surrounding instance */
	final Manager manager;

	/**
	 * ctor
	 * @param mgr
	 * 		surrounding instance
	 * @param ph
	 * 		panel host
	 * @param obj
	 * 		context object
	 */
	AdminTab(final Manager mgr,
			final PanelController ph,
			final Object obj) {
		super(ph, obj);
		this.manager = mgr;
	}

	@Override
	protected JPanel buildContent() {
		// A new panel is built on each call, around whatever context the model holds at that
		// moment.
		final ProcessAdminContext vm = this.manager.model.getProcessAdminContext();
		return new ProcessAdminPanel(this.manager, vm,
				this.manager.resources,
				this.manager.toolkitContext);
	}

}
