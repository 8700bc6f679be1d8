package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.participant.ParticipantsPanel;
import com.misalia.app.uimodel.editors.AccessEditor;

import javax.swing.JPanel;

/**
 * Manager tab that wraps the manager model's participant model in a ParticipantsPanel, with the
 * panel controller's services, the manager's resources and its toolkit context.
 */
class ParticipantTab extends ContributorPanelBase {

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
	ParticipantTab(final Manager mgr,
			final PanelController ph,
			final Object obj) {
		super(ph, obj);
		this.manager = mgr;
	}

	@Override
	protected JPanel buildContent() {
		// Looked up on each buildContent call, so the tab holds no model of its own.
		final AccessEditor vm =
			this.manager.model.getParticipantModel();
		return new ParticipantsPanel(this.manager, vm,
				this.manager.panelController.services, this.manager.resources,
				this.manager.toolkitContext);
	}

}
