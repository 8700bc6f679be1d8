package com.misalia.data.cache;

import com.misalia.app.common.framework.Configuration;

/**
 * The connection that the Manager's maintenance requests run through: it runs them on the
 * server while it is signed in.
 */
public interface DataCache {

    /** Whether a request can run now. */
    boolean isOpen();

    /** Runs the request on the server while the settings show the work as busy, and its answer when that is a result. */
    void register(Object request, Configuration settings);

    /** Runs the request on the server and gives it back filled (a browser's form lists). */
    Object fetch(Object request);
}
