package com.misalia.app.requests.api.apps;

import com.misalia.app.command.server.application.ScopeParams;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.remote.api.model.ApplicationInfo;

/**
 * Deletes an application from its basic information page (the server's {@link ScopeParams}); the
 * flag is passed on as the deletion's (undoable).
 */
public class ApplicationRemovalRequest extends ScopeParams {
    private static final long serialVersionUID = 1L;

    public ApplicationRemovalRequest(final ApplicationInfo application, final boolean undoable) {
        super((ApplicationId) application, undoable);
    }
}
