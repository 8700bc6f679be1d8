package com.misalia.basis.server;

/**
 * Sends commands to the server and waits for them.
 */
public interface JobExecutor {

    /**
     * Runs the command on the server.
     *
     * @return the command as it comes back from the server, holding its results
     */
    ServerCommand submit(ServerCommand command);
}
