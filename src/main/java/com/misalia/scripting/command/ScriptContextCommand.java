/*
 * A base for single-run script commands. It stores the application id, optionally passes a Cause
 * to SimpleCommand, and reports the application's lock from ApplicationLocks as its only lock.
 */
package com.misalia.scripting.command;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.basis.server.Cause;
import com.misalia.basis.server.SimpleCommand;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

abstract class ScriptContextCommand extends SimpleCommand {
    
    protected final ApplicationId application;
    
    ScriptContextCommand(final ApplicationId application) {
        this.application = application;
    }
    
    /**
     * Used by commands that give a Cause explicitly. The other constructor leaves the Cause to
     * SimpleCommand's no-argument constructor.
     */
    ScriptContextCommand(final Cause p_context, final ApplicationId application) {
        super(p_context);
        this.application = application;
    }
    
    public List<Lock> getLocks() {
        return Collections.singletonList(ApplicationLocks.lockFor(application));
    }
    
}
