package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.scenario.ScenarioSettingsPanel;
import com.misalia.app.uimodel.periodunit.PeriodUnitModel;

import javax.swing.JPanel;

/**
 * Manager tab whose buildContent shows the manager model's scenario model in a
 * ScenarioSettingsPanel, with the panel controller's services, the manager's resources and its
 * toolkit context.
 */
class ScenarioTab extends ContributorPanelBase {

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
	ScenarioTab(final Manager mgr,
			final PanelController ph,
			final Object obj) {
		super(ph, obj);
		this.manager = mgr;
	}

	@Override
	protected JPanel buildContent() {
		// Read from the model on every call, so the tab does not cache the scenario model.
		final PeriodUnitModel vm =
			this.manager.model.getScenarioModel();
		return new ScenarioSettingsPanel(this.manager,
				vm, this.manager.panelController.services,
				this.manager.resources, this.manager.toolkitContext);
	}

}
