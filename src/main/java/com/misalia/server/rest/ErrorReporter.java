package com.misalia.server.rest;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageListener;

/**
 * Reports messages to the logger of the enclosing resource.
 */
class ErrorReporter implements MessageListener {
    /** The enclosing resource. */
    final UserInfoResource context;

    /**
     * Constructor.
     * @param context context
     */
    ErrorReporter(UserInfoResource context) {
        this.context = context;
    }

    /** {@inheritDoc} */
    @Override
    public void show(Message message) {
        // Every message handed to this handler is logged at error level through the static logger
        // of UserInfoResource.
        UserInfoResource.logger.error(message);
    }
}
