package com.misalia.basis.server;

import javax.inject.Singleton;

/**
 * Gives the executors that run the server's requests.
 */
@Singleton
public class RequestService {

    /**
     * @param waited milliseconds the request waited before it could start
     * @return the executor that runs the request
     */
    public RequestExecutor getExecutor(final long waited) {
        return new RequestExecutor(waited);
    }
}
