/*
 * Builds the maintenance route tab. The route definition selected in the view stack becomes a
 * participant model through the view manager's transfer view, not a model factory. It is shown in
 * the same route table panel used for submission routes.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.domain.entity.route.RouteDefinition;
import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.routetable.RouteTablePanel;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.app.uimodel.route.ParticipantModel;

import javax.swing.JPanel;

class MaintenanceRouteTab extends BasePanel {

	final Manager manager;

	MaintenanceRouteTab(Manager manager, PanelContext context, Object key) {
		super(context, key);
		this.manager = manager;
	}

	@Override
	protected JPanel buildPanel() {
		ParticipantModel view =
			manager.viewManager.getTransferView().createParticipantModel((RouteDefinition) manager.viewStack.getSelected());
		return new RouteTablePanel(manager, view, manager.commandHandler.commands, manager.session, manager.cellRenderer,
			() -> manager.viewStack.select(ViewSelection.MAINTENANCE_SUBMISSION_ROUTE_DEF_ROOT_SELECTED));
	}

}
