package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.api.model.route.RouteDefinitionView;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.AccessLevel;
import com.misalia.basis.common.CommandContext;

/**
 * <p>
 * This object creates a submission route definition in the application.
 *
 */
public class CreateSubmissionRouteDefinition
	extends LockedEnvTask{

	/**
	 * <p>
	 * The submission route definition ID.
	 */
	private final Label routeDefinitionId;

	/**
	 * <p>
	 * The submission route definition initial data object.
	 */
	private final LocalizedString options;

	/**
	 * <p>
	 * The route definition retrieval task.
	 */
	private RouteDefinitionListTask routeDefinitionTask;

	/**
	 * <p>
	 * The created object.
	 */
	private RouteDefinitionView routeDefinition;

	/**
	 * <p>
	 * Constructs a new object.
	 *
	 * @param myApplication the application.
	 * @param routeDefinitionId the submission route definition ID.
	 * @param options the submission route definition initial data.
	 */
	public CreateSubmissionRouteDefinition(
		ApplicationId myApplication, Label routeDefinitionId,
		LocalizedString options){
		// Registered under the application category because it adds a definition to the
		// application.
		super(AccessLevel.ADMINISTRATOR, myApplication);
		this.routeDefinitionId = routeDefinitionId;
		this.options = options;
	}

	@Override
	public void execute(CommandContext out){

		SessionService processMgr = ServiceLocator.lookup(SessionService.class);

		AppSession processModule = processMgr.getSession(application);

		setDetail(
			"APPLICATION=" + processModule.getApplication().label() + 
			",SUBMISSION-ROUTE-DEF=" + routeDefinitionId);

		// The definition is saved before the list task below runs, so that task reads the state
		// after the save.
		routeDefinition =
			processModule.getRouteDefinitionManager().createDefinition(
				routeDefinitionId, options);

		// The list task runs inside this execute and writes to the same output. It is kept for
		// getRouteDefinitionTask().
		routeDefinitionTask = new RouteDefinitionListTask(application);

		routeDefinitionTask.execute(out);
	}

	/**
	 * <p>
	 * Returns the executed retrieve task.
	 *
	 * @return the executed retrieve task.
	 */
	public RouteDefinitionListTask getRouteDefinitionTask(){
		// Returns null until execute has run.
		return routeDefinitionTask;
	}

	/**
	 * <p>
	 * Returns the created object.
	 *
	 * @return the created object.
	 */
	public RouteDefinitionView getRouteDefinition(){
		// Returns null until execute has run.
		return routeDefinition;
	}

	@Override
	protected LocalizedText getTitle(){
		return MultilingualText.of(new String[][]{
			{"en", "Create Submission Route Definition"},
			{"ja",
				"\u63D0\u51FA\u30EB\u30FC\u30C8\u5B9A\u7FA9\u65B0\u898F\u4F5C\u6210"}
		});
	}

	@Override
	protected String getKey(){
		// The key is built from the application and the new route definition ID.
		return application + "," + routeDefinitionId;
	}
}
