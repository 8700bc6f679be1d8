package com.misalia.app.swing.manager;

import com.misalia.app.domain.entity.core.ScriptDef;
import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.script.ScriptPanel;
import com.misalia.app.uimodel.script.ScriptEditor;

import javax.swing.JPanel;

/**
 * Manager tab for editing one script. buildContent looks up the editor model for the ScriptDef
 * selected on the selection bus and builds a ScriptPanel, and a ScriptListener returns the
 * selection to the script root on completion.
 */
class ScriptTab extends ContributorPanelBase {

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
	ScriptTab(final Manager mgr,
			final PanelController ph,
			final Object obj) {
		super(ph, obj);
		this.manager = mgr;
	}

	@Override
	protected JPanel buildContent() {
		// The selected object must be a ScriptDef, otherwise the cast throws ClassCastException.
		final ScriptEditor vm =
			this.manager.model.scripts().getModel((ScriptDef) this.manager.selectionBus.getSelectedObject());
		return new ScriptPanel(
				this.manager,
				vm,
				this.manager.panelController.services,
				this.manager.resources,
				this.manager.toolkitContext,
				new ScriptListener(this));
	}

}
