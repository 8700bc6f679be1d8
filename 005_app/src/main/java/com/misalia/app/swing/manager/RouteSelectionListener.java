package com.misalia.app.swing.manager;

/**
 * Turns a selection callback into the root-selected event on the owning manager's dispatcher.
 */
class RouteSelectionListener implements com.misalia.app.swing.common.SelectionCallback {
	/** 囲い込んでいるクラス */
	final SubmissionRouteDefTab owner;
	RouteSelectionListener( final SubmissionRouteDefTab c) {
		owner = c;
	}
	@Override
	public void onSelected() { owner.manager.dispatcher.dispatch(com.misalia.app.uimodel.admin.PermissionEvent.MAINTENANCE_SUBMISSION_ROUTE_DEF_ROOT_SELECTED);
	}
}
