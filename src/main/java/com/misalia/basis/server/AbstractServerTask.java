package com.misalia.basis.server;

/**
 * A server task that knows why it runs.
 */
public abstract class AbstractServerTask extends ServerTask {

    private final Cause cause;

    protected AbstractServerTask(final Cause cause) {
        this.cause = cause;
    }

    public Cause getCause() {
        return cause;
    }
}
