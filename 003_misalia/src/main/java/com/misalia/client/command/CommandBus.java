package com.misalia.client.command;

import com.misalia.basis.config.Configuration;
import com.misalia.basis.message.OperationResult;

/**
 * Sends the clients' requests to the server: a request goes out and comes back filled with the
 * server's answer.
 */
public interface CommandBus {

    /**
     * Sends the request and waits for the answer.
     *
     * @return the request as the server filled it
     */
    <T> T execute(T request);

    boolean isLoggedIn();

    default boolean isConnected() {
        return isLoggedIn();
    }

    /** The signed-in account's id (its text form is the server's account key); null before sign-in. */
    default Object getAccountId() {
        return null;
    }

    /** The signed-in account's name; null before sign-in. */
    default Object getAccountName() {
        return null;
    }

    /** The signed-in account's authorization as the server granted it (its roles); null before sign-in. */
    default Object getPrivileges() {
        return null;
    }

    default Object getCurrentUser() {
        return getPrivileges();
    }

    default Object getUser() {
        return getCurrentUser();
    }

    /**
     * Sends the request with a listener that is told when it starts, of the answer when the
     * answer is a result, and when it has finished, even by failing.
     */
    default void send(final Object request, final Configuration listener) {
        listener.onStart();
        try {
            final Object answer = execute(request);
            if (answer instanceof OperationResult) {
                listener.onResult((OperationResult) answer);
            }
        } finally {
            listener.onFinish();
        }
    }
}
