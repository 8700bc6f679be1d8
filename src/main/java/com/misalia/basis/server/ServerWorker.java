package com.misalia.basis.server;

import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

/**
 * Executes one command on the server when it is run, for a thread or a pool to run it.
 */
public class ServerWorker implements Runnable {

    private final CommandExecutor executor;

    private final ServerCommand command;

    @Inject
    public ServerWorker(final CommandExecutor executor, @Assisted final ServerCommand command) {
        this.executor = executor;
        this.command = command;
    }

    @Override
    public void run() {
        executor.execute(command);
    }
}
