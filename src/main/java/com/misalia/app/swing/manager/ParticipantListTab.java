package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.participant.AuthorityPanel;
import com.misalia.app.uimodel.editors.ParticipantEditor;

import javax.swing.JPanel;

/**
 * Manager tab whose buildContent shows the manager model's participant list model in an
 * AuthorityPanel, passing the panel controller's services, the manager's resources and its toolkit
 * context.
 */
class ParticipantListTab extends ContributorPanelBase {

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
	ParticipantListTab(final Manager mgr,
			final PanelController ph,
			final Object obj) {
		super(ph, obj);
		this.manager = mgr;
	}

	@Override
	protected JPanel buildContent() {
		// Taken from the model on each call, so the tab keeps no model state of its own.
		final ParticipantEditor vm =
			this.manager.model.getParticipantListModel();
		return new AuthorityPanel(
				this.manager, vm,
				this.manager.panelController.services, this.manager.resources,
				this.manager.toolkitContext);
	}

}
