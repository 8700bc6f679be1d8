package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.uimodel.appinfo.AppBasicInfoModel;

import javax.swing.JPanel;

/**
 * Manager tab whose buildContent shows the manager model's basic-info model in an
 * AppBasicInfoPanel. A ReportOptionsListener switches edit mode off on completion.
 */
class ReportOptionsTab extends ContributorPanelBase {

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
	ReportOptionsTab(final Manager mgr,
			final PanelController ph,
			final Object obj) {
		super(ph, obj);
		this.manager = mgr;
	}

	@Override
	protected JPanel buildContent() {
		final AppBasicInfoModel vm =
			this.manager.model.getAppBasicInfoModel();
		// The listener is created per build, and each instance refers back to this tab.
		return new AppBasicInfoPanel(
				this.manager,
				vm,
				this.manager.panelController.services,
				this.manager.resources,
				this.manager.toolkitContext,
				new ReportOptionsListener(this));
	}

}
