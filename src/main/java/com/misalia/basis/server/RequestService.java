package com.misalia.basis.server;

import com.misalia.basis.blob.SessionRunner;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the executors that run the server's requests.
 */
@Singleton
public class RequestService {

    private final SessionRunner sessionRunner;

    @Inject
    public RequestService(final SessionRunner sessionRunner) {
        this.sessionRunner = sessionRunner;
    }

    /**
     * @param waited milliseconds the request waited before it could start
     * @return the executor that runs the request
     */
    public RequestExecutor getExecutor(final long waited) {
        return new RequestExecutor(waited, sessionRunner);
    }
}
