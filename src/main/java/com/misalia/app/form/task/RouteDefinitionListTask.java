/*
 * Server job that reads the submission route definition ids for one application from its session
 * while holding that application's lock. execute stores the list and tags the job detail with the
 * application label, and callers read the list with getRoutes once the job has run.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.route.RouteDefinitionKey;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.util.logging.TraceLogger;
import java.util.List;
import com.misalia.basis.common.CommandContext;

public class RouteDefinitionListTask extends LockedEnvTask {

	private static final Class taskClass = RouteDefinitionListTask.class;
	private static final TraceLogger lock = new TraceLogger(taskClass);

	/**
	 * Null until execute has run.
	 */
	private List<LabeledValue<RouteDefinitionKey>> routes;

	public RouteDefinitionListTask(ApplicationId application) {
		super(application);
	}

	@Override
	public void execute(CommandContext monitor) {
		AppSession appSession = ServiceLocator.get(
				SessionService.class).getSession(application);
		
		routes = appSession.getRouteDefinitionManager().listDefinitionIds();
		setDetail("APPLICATION=" + appSession.application().label()); //$NON-NLS-1$
	}

	public List<LabeledValue<RouteDefinitionKey>> getRoutes() {
		return routes;
	}

	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.of(new String[][] {
				{ "en",  //$NON-NLS-1$
						"Retrieve Submission Route Definition List" }, //$NON-NLS-1$
				{ "ja", "提出ルート定義リスト取得" }, //$NON-NLS-1$ //$NON-NLS-2$
		});
	}

	@Override
	protected String getKey() {
		// The key is the application id alone, so two list requests for the same application share
		// one key.
		return application + ""; //$NON-NLS-1$
	}

}
