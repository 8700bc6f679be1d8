package com.misalia.app.model.domain.workflow;

import com.misalia.app.core.domain.model.Application;

/**
 * The session of one application that SessionService hands to a form task.
 */
public class AppSession {

	private final Application application;

	public AppSession(Application application) {
		this.application = application;
	}

	public Application getApplication() {
		return application;
	}

	public Application application() {
		return application;
	}
}
