package com.misalia.app.uimodel.session;

import com.misalia.app.common.model.ValueProvider;

/**
 * Gives a new run of the session model each time it is asked, none while the model may not run.
 */
final class SessionSupplier implements ValueProvider<SessionRunner>
{
    final SessionModel owner;

    SessionSupplier(SessionModel owner)
    {
        this.owner = owner;
    }

    @Override
    public SessionRunner provide()
    {
        return owner.canRun() ? owner.createSession() : null;
    }
}
