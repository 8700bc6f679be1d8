package com.misalia.app.uimodel.state;

import com.misalia.app.domain.model.entity.Application;

/**
 * The session of a program's pages: the application that they show, which a page compares with
 * the one it was built for.
 */
public interface SessionModel {

	/** The application open in the session; null for none. */
	Application getApplication();
}
