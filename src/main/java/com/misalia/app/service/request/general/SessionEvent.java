package com.misalia.app.service.request.general;

import com.misalia.app.domain.model.core.AppId;
import com.misalia.app.service.api.command.SessionCommand;

/**
 * The request that a session model sends when its run has ended (the SessionCallback): a {@link
 * SessionCommand} over the client's session, with the application that the run worked on and
 * whether it succeeded.
 */
public class SessionEvent extends SessionCommand {

    private static final long serialVersionUID = 1L;

    private final AppId application;

    private final boolean succeeded;

    public SessionEvent(AppId application, boolean succeeded) {
        this.application = application;
        this.succeeded = succeeded;
    }

    public AppId getApplication() {
        return application;
    }

    public boolean isSucceeded() {
        return succeeded;
    }
}
