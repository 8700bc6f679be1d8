package com.misalia.basis.server;

/**
 * The server that runs a job or the steps of a command.
 */
public class Server {

    /** How long one step of a command may run on this server; 0 for no limit. */
    private final int stepTimeout;

    public Server() {
        this(0);
    }

    public Server(final int stepTimeout) {
        this.stepTimeout = stepTimeout;
    }

    public int getStepTimeout() {
        return stepTimeout;
    }
}
