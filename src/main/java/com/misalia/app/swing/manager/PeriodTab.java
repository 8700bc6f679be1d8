package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.period.PeriodTablePanel;
import com.misalia.app.uimodel.candidate.CandidateModel;

import javax.swing.JPanel;

/**
 * Manager tab whose buildContent shows the manager model's period model in a PeriodTablePanel,
 * along with the panel controller's services, the manager's resources and its toolkit context.
 */
class PeriodTab extends ContributorPanelBase {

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
	PeriodTab(final Manager mgr,
			final PanelController ph,
			final Object obj) {
		super(ph, obj);
		this.manager = mgr;
	}

	@Override
	protected JPanel buildContent() {
		// Fetched anew each time the content is built, rather than stored in the tab.
		final CandidateModel vm =
			this.manager.model.getPeriodModel();
		return new PeriodTablePanel(this.manager,
				vm, this.manager.panelController.services,
				this.manager.resources, this.manager.toolkitContext);
	}

}
