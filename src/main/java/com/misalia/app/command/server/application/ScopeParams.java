package com.misalia.app.command.server.application;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.DeleteApplication;

/**
 * The licence editor's delete: the application goes ({@link DeleteApplication}), undoably when
 * asked.
 */
public class ScopeParams extends DeleteApplication {
    private static final long serialVersionUID = 1L;

    public ScopeParams(final ApplicationId application, final boolean undoable) {
        super(application, undoable);
    }
}
