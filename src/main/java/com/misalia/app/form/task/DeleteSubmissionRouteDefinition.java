package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.route.RouteDefinitionView;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.SubmissionRouteDefinition;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.AccessLevel;
import com.misalia.basis.common.CommandContext;

/**
 * <p>
 * This object deletes an existing {@link SubmissionRouteDefinition}
 * in the application.
 *
 */
public class DeleteSubmissionRouteDefinition
	extends LockedEnvTask{

	/**
	 * <p>
	 * The submission route definition to be deleted.
	 */
	private SubmissionRouteDefinition routeDefinition;

	/**
	 * <p>
	 * The cascade flag.
	 */
	private boolean cascade;

	/**
	 * <p>
	 * Constructs a new object.
	 *
	 * @param myApplication the application.
	 * @param routeDefinition the submission route
	 * definition to be deleted.
	 * @param cascade the cascade flag.
	 */
	public DeleteSubmissionRouteDefinition(
		ApplicationId myApplication,
		SubmissionRouteDefinition routeDefinition, boolean cascade){
		// Registered under the application category because it removes a route definition from the
		// application.
		super(AccessLevel.ADMINISTRATOR, myApplication);
		this.routeDefinition = routeDefinition;
		this.cascade = cascade;
	}

	@Override
	public void execute(CommandContext out){

		SessionService processMgr = ServiceLocator.lookup(SessionService.class);

		AppSession processModule = processMgr.getSession(application);

		// The entry is used only for the log label. It is looked up before delete(), while the
		// definition still exists.
		RouteDefinitionView entry =
			processModule.getRouteDefinitionManager().findDefinition(routeDefinition.getId());

		setDetail(
			"APPLICATION=" + processModule.getApplication().label() + 
			",SUBMISSION-ROUTE-DEF=" + entry.getReference().label());

		// The cascade flag is passed through unchanged; delete() decides what it covers.
		processModule.getRouteDefinitionManager().deleteDefinition(routeDefinition.getId(), cascade);
	}

	@Override
	protected LocalizedText getTitle(){
		return MultilingualText.of(new String[][]{
			{"en", "Delete Submission Route Definition"},
			{"ja",
				"\u63D0\u51FA\u30EB\u30FC\u30C8\u5B9A\u7FA9\u524A\u9664"}
		});
	}

	@Override
	protected String getKey(){
		// The key is built from the application and the route definition being deleted.
		return application + "," + routeDefinition;
	}
}
