package com.misalia.basis.server;

import com.misalia.basis.message.MessageException;

import java.net.SocketTimeoutException;

/**
 * Turns timeouts of the server's connections into exceptions that carry a message.
 */
public final class Timeouts {

    private Timeouts() {
    }

    /**
     * @return an exception whose only message holds the timeout's text
     */
    public static RuntimeException toException(final SocketTimeoutException e) {
        final MessageException result = new MessageException(String.valueOf(e.getMessage()));
        result.initCause(e);
        return result;
    }
}
