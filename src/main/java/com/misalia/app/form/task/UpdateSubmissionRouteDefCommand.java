/*
 * Applies a submission route definition for an application under the DEFINITIONS lock type. It
 * then replaces the held definition with the stored one converted back to a data object, which
 * getRouteDefinition returns. Before execute runs, the getter returns the definition passed in.
 */
package com.misalia.app.form.task;

import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.api.model.route.RouteDefinitionData;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.LockType;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.common.CommandContext;

public class UpdateSubmissionRouteDefCommand extends LockedEnvTask
{
	private boolean forceUpdate;
	private RouteDefinitionData routeDefinition;

	public /*constructor*/ UpdateSubmissionRouteDefCommand(
		final RouteDefinitionData routeDefinition,
		final boolean forceUpdate
	)
	{
		super(LockType.DEFINITIONS,routeDefinition.getApplicationId());

		this.routeDefinition = routeDefinition;
		this.forceUpdate = forceUpdate;
	}

	public void execute(final CommandContext context)
	{
		final AppSession appSession = ServiceLocator.lookup(SessionService.class).getSession(routeDefinition.getApplicationId());

		setDetail(
			"APPLICATION=" + appSession.getApplication().label() +
			",SUBMISSION-ROUTE-DEF=" + routeDefinition.label()
		);

		appSession.getRouteDefinitionManager().updateDefinition(routeDefinition,forceUpdate);
		// The definition is fetched again by id so the caller gets the manager's stored state
		// rather than its own input.
		routeDefinition = appSession.getRouteDefinitionManager().getDefinition(routeDefinition.getId()).toDto();
	}

	public RouteDefinitionData getRouteDefinition()
	{
		return routeDefinition;
	}

	protected LocalizedText getTitle()
	{
		return LocalizedTexts.of(new String[][]
		{
			{"en","Update Submission Route Definition"},
			{"ja","提出ルート定義更新"}
		});
	}

	protected String getKey()
	{
		// Uses whichever definition is held at the time of the call, either before or after
		// execute.
		return routeDefinition.getApplicationId() + "," + routeDefinition.getId();
	}
}
