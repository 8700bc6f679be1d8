package com.misalia.basis.server;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.locks.Lock;

/**
 * What a handler makes of one request block: the action to run under its locks, then the work
 * that loads the data and the two steps that write the response. Each part may be null.
 */
public final class ServerResponse {

    public final RequestCall reflectionCall;
    /** The locks of the action by name; empty when there is no action. */
    public final Map<String, Lock> locks;
    public final Runnable retrievalRunnable;
    public final Runnable response1Runnable;
    public final Runnable response2Runnable;

    public ServerResponse(final RequestCall reflectionCall, final Runnable retrievalRunnable,
            final Runnable response1Runnable, final Runnable response2Runnable) {
        this(reflectionCall, Collections.<String, Lock>emptyMap(), retrievalRunnable, response1Runnable,
                response2Runnable);
    }

    public ServerResponse(final RequestCall reflectionCall, final Map<String, Lock> locks,
            final Runnable retrievalRunnable, final Runnable response1Runnable, final Runnable response2Runnable) {
        this.reflectionCall = reflectionCall;
        this.locks = locks == null ? Collections.<String, Lock>emptyMap() : locks;
        this.retrievalRunnable = retrievalRunnable;
        this.response1Runnable = response1Runnable;
        this.response2Runnable = response2Runnable;
    }

    /**
     * @return a response whose only part writes the response
     */
    public static ServerResponse of(final Runnable response) {
        return new ServerResponse(null, null, response, null);
    }
}
