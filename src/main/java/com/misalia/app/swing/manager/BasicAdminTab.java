package com.misalia.app.swing.manager;

import com.misalia.app.swing.basicadmin.WorkspaceDataPanel;
import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.uimodel.scenario.MainModel;

import javax.swing.JPanel;

/**
 * Manager tab whose buildContent shows the manager model's basic-admin context in a
 * WorkspaceDataPanel, along with the manager's resources and toolkit context.
 */
class BasicAdminTab extends ContributorPanelBase {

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
	BasicAdminTab(final Manager mgr,
			final PanelController ph,
			final Object obj) {
		super(ph, obj);
		this.manager = mgr;
	}

	@Override
	protected JPanel buildContent() {
		// Read from the model on each call rather than cached, so each rebuild picks up the
		// current context.
		final MainModel vm = this.manager.model.getBasicAdminContext();
		return new WorkspaceDataPanel(this.manager, vm,
				this.manager.resources, this.manager.toolkitContext);
	}

}
