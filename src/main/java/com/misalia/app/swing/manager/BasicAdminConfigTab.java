package com.misalia.app.swing.manager;

import com.misalia.app.swing.basicadmin.LedgerEditionsPanel;
import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.uimodel.scenario.ScenarioTreeModel;

import javax.swing.JPanel;

/**
 * Manager tab whose buildContent takes the basic-admin config model from the manager model and
 * shows it in a LedgerEditionsPanel, passing the manager itself plus its resources and toolkit
 * context.
 */
class BasicAdminConfigTab extends ContributorPanelBase {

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
	BasicAdminConfigTab(final Manager mgr,
			final PanelController ph,
			final Object obj) {
		super(ph, obj);
		this.manager = mgr;
	}

	@Override
	protected JPanel buildContent() {
		// Fetched on every buildContent call, so each new panel gets the model the manager holds
		// at that time.
		final ScenarioTreeModel vm = this.manager.model.getBasicAdminConfigModel();
		return new LedgerEditionsPanel(this.manager, vm,
				this.manager.resources, this.manager.toolkitContext);
	}

}
