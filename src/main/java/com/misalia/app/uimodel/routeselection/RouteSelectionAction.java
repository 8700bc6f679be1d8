package com.misalia.app.uimodel.routeselection;

import com.misalia.basis.kit.values.Description;
import com.misalia.basis.kit.values.Value;
import com.misalia.app.common.model.ActionBase;
import com.misalia.app.logic.design.commands.SelectRouteDefCommand;
import com.misalia.app.uimodel.files.ViewEvent;
import com.misalia.app.model.design.access.RecordRepository;

/**
 * Action that selects a route definition.
 */
class RouteSelectionAction extends ActionBase {

	final RouteModel owner;

	/**
	 * @param owner the owner
	 */
	RouteSelectionAction(RouteModel owner) {

		this.owner = owner;
	}

	/**
	 * Checks if is allowed.
	 *
	 * @return true, if is allowed
	 */
	@Override
	public boolean isActionEnabled() {

		// Enabled only while the owning model's edit permission allows it.
		return owner.isEditable();
	}

	/**
	 * Selects the route definition for the given value and description.
	 *
	 * @param value the value
	 * @param context the context
	 */
	protected void perform(Value value, Description context) {

		RecordRepository routeData = (RecordRepository) owner.getData();
		SelectRouteDefCommand command = owner.getExecutor()
				.execute(new SelectRouteDefCommand(routeData, value, context));
		// Routes are replaced with the command's result before listeners are notified. Readers of
		// getRoutes then get the new list without a reload.
		owner.routes = command.getResult().getResult();
		owner.fireChanged();
		// Published last, after the route model has already fired its change.
		owner.eventBus.publish(ViewEvent.DESIGN_SUBMISSION_ROUTE_DEF_SELECTED,
				command.getRouteDefinition());
	}
}
