package com.misalia.basis.server;

/**
 * Where the server runs a job or step: WORKER on a worker thread of its own, CALLBACK on the
 * thread that handles the result of the step before it.
 */
public enum Scheduling {
    WORKER, CALLBACK
}
