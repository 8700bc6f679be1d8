package com.misalia.basis.message;

import com.misalia.basis.util.logging.Logger;

/**
 * Message sinks for callers that are given none.
 */
public final class MessageSinks {

    private static final Logger logger = new Logger(MessageSinks.class);

    /** Writes each message to the log. */
    public static final MessageSink DEFAULT = message -> logger.info(message);

    private MessageSinks() {
    }
}
