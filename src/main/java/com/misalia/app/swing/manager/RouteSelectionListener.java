package com.misalia.app.swing.manager;

/**
 * Turns a selection callback into the root-selected event on the owning manager's selection bus.
 */
class RouteSelectionListener implements com.misalia.app.swing.common.SelectCallback {
	/** 囲い込んでいるクラス */
	final SubmissionRouteDefTab owner;
	RouteSelectionListener( final SubmissionRouteDefTab c) {
		owner = c;
	}
	@Override
	public void select() { owner.manager.selectionBus.setState(com.misalia.app.uimodel.admin.PermissionEvent.MAINTENANCE_SUBMISSION_ROUTE_DEF_ROOT_SELECTED);
	}
}
