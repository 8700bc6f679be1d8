/*
 * Builds the submission route tab by turning the selected route definition into a participant
 * model via the model's participant factory. It is shown in a route table panel whose callback
 * sends the view stack back to the submission route design root.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.data.model.documents.SubmissionRouteDef;
import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.routetable.RouteTablePanel;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.app.uimodel.route.ParticipantModel;

import javax.swing.JPanel;

class SubmissionRouteTab extends BasePanel {

	final Manager manager;

	SubmissionRouteTab(Manager manager, PanelContext context, Object key) {
		super(context, key);
		this.manager = manager;
	}

	@Override
	protected JPanel buildPanel() {
		ParticipantModel view =
			manager.model.getParticipantFactory().create((SubmissionRouteDef) manager.viewStack.getSelected());
		return new RouteTablePanel(manager, view, manager.commandHandler.commands, manager.session, manager.cellRenderer,
			() -> manager.viewStack.select(ViewSelection.DESIGN_SUBMISSION_ROUTE_DEF_ROOT_SELECTED));
	}

}
