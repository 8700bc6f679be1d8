/*
 * A base for stepped script commands that keeps the application id and locks on it.
 */
package com.misalia.scripting.command;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.basis.server.SteppedCommand;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

abstract class ScriptCommandBase extends SteppedCommand {

    protected final ApplicationId application;

    ScriptCommandBase(final ApplicationId application) {
        this.application = application;
    }

    @Override
    public List<Lock> getLocks() {
        // The single lock comes from ApplicationLocks.lockFor for the stored application id.
        return Collections.singletonList(ApplicationLocks.lockFor(application));
    }
    
}
