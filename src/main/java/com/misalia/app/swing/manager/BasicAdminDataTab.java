package com.misalia.app.swing.manager;

import com.misalia.app.swing.basicadmin.LedgerOpenStatusPanel;
import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.uimodel.scenario.ScenarioEditor;

import javax.swing.JPanel;

/**
 * Manager tab that shows the manager model's basic-admin data in a LedgerOpenStatusPanel, also
 * passing the manager's resources and toolkit context.
 */
class BasicAdminDataTab extends ContributorPanelBase {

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
	BasicAdminDataTab(final Manager mgr,
			final PanelController ph,
			final Object obj) {
		super(ph, obj);
		this.manager = mgr;
	}

	@Override
	protected JPanel buildContent() {
		final ScenarioEditor vm = this.manager.model.getBasicAdminData();
		// Unlike the config tab, this panel also receives the services of the manager's panel
		// controller.
		return new LedgerOpenStatusPanel(this.manager, vm, this.manager.panelController.services,
				this.manager.resources,
				this.manager.toolkitContext);
	}

}
