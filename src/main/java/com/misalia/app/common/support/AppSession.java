package com.misalia.app.common.support;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.client.command.CommandBus;

/**
 * A screen's model that stands for the user's session in an application: its sub-models (the
 * notices, the record pickers) run their requests through its workspace, the session's command bus.
 */
public abstract class AppSession extends PropertyOwner {

    protected AppSession(final PropertyOwner parent, final ModelContext context, final ModelScope scope) {
        super(parent, context, scope);
    }

    /** The command bus of the session, which also gives the signed-in account ({@link CommandBus#getRoot()}). */
    public abstract CommandBus getWorkspace();
}
