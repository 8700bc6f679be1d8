package com.misalia.basis.server;

/**
 * A command that executes in one go, run as a job the server schedules. Its access level says
 * who may run it; a job created without one is open to any participant.
 */
public abstract class ServerJob extends SimpleCommand {

    private final AccessLevel accessLevel;

    protected ServerJob() {
        this(AccessLevel.PARTICIPANT);
    }

    protected ServerJob(final AccessLevel accessLevel) {
        this.accessLevel = accessLevel;
    }

    public AccessLevel getAccessLevel() {
        return accessLevel;
    }
}
