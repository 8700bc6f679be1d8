package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

/**
 * One step of a server workflow, with where the server runs it.
 */
public abstract class ServerStep {

    private final Scheduling scheduling;

    protected ServerStep(final Scheduling scheduling) {
        this.scheduling = scheduling;
    }

    public Scheduling getScheduling() {
        return scheduling;
    }

    public abstract void run(CommandContext context);
}
