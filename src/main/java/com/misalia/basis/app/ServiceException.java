package com.misalia.basis.app;

import com.misalia.basis.message.Message;

/**
 * A failure reported by a server-side service, with the message that tells the user about it.
 */
public class ServiceException extends RuntimeException {

    private final Message serviceMessage;

    public ServiceException(final Message serviceMessage) {
        super(serviceMessage.getCode());
        this.serviceMessage = serviceMessage;
    }

    /**
     * @return the message of the service that failed
     */
    public Message getServiceMessage() {
        return this.serviceMessage;
    }

    /** The message to show the user. */
    public Message getDisplayMessage() {
        return getServiceMessage();
    }
}
