package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.fy.FiscalYearTablePanel;
import com.misalia.app.uimodel.ledgerinfo.LedgerInfoModel;

import javax.swing.JPanel;

/**
 * Manager tab whose buildContent shows the manager model's fiscal-year model in a
 * FiscalYearTablePanel, with the panel controller's services, the manager's resources and its
 * toolkit context.
 */
class FyTab extends ContributorPanelBase {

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
	FyTab(final Manager mgr,
			final PanelController ph,
			final Object obj) {
		super(ph, obj);
		this.manager = mgr;
	}

	@Override
	protected JPanel buildContent() {
		// Fetched anew on every build, so a rebuilt panel reflects the model the manager currently
		// holds.
		final LedgerInfoModel vm =
			this.manager.model.getFiscalYearModel();
		return new FiscalYearTablePanel(this.manager,
				vm, this.manager.panelController.services,
				this.manager.resources, this.manager.toolkitContext);
	}

}
