package com.misalia.client.session;

/**
 * The command bus as the Manager's models see it: the signed-in connection to the server that
 * runs their requests.
 */
public interface Session extends TaskFactory, com.misalia.data.cache.DataCache {

    /** Whether the connection is signed in. */
    default boolean isActive() {
        return isLoggedIn();
    }

    /** Requests run while the connection is signed in. */
    @Override
    default boolean isOpen() {
        return isLoggedIn();
    }

    /** Runs the request through this bus; the settings show the work as busy meanwhile. */
    @Override
    default void register(final Object request, final com.misalia.app.common.framework.Configuration settings) {
        settings.start();
        try {
            execute(request);
        } finally {
            settings.stop();
        }
    }

    /** The signed-in user's name; null before sign-in. */
    String getUserName();
}
