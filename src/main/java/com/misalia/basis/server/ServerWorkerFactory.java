package com.misalia.basis.server;

/**
 * Makes the workers that execute a command on the server (an assisted-inject factory).
 */
public interface ServerWorkerFactory {

    ServerWorker create(ServerCommand command);
}
