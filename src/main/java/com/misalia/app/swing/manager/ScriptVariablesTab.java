package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.script.RunScriptsPanel;
import com.misalia.app.uimodel.script.ScriptRunPanel;

import javax.swing.JPanel;

/**
 * Manager tab whose buildContent shows the manager model's script-variables model in a
 * RunScriptsPanel, with the panel controller's services, the manager's resources and its toolkit
 * context.
 */
class ScriptVariablesTab extends ContributorPanelBase {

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
	ScriptVariablesTab(final Manager mgr,
			final PanelController ph,
			final Object obj) {
		super(ph, obj);
		this.manager = mgr;
	}

	@Override
	protected JPanel buildContent() {
		// Taken from the model on every build rather than kept in the tab.
		final ScriptRunPanel vm =
			this.manager.model.getScriptVariablesModel();
		return new RunScriptsPanel(
				this.manager,
				vm,
				this.manager.panelController.services,
				this.manager.resources,
				this.manager.toolkitContext);
	}

}
