package com.misalia.basis.server;

/**
 * The server refused a request or could not be reached; the message says what went wrong.
 */
public class ServerException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ServerException(String message) {
        super(message);
    }

    /** The message to show the user: the raw text wrapped as the default message, as MessageException does. */
    public com.misalia.basis.message.Message getDisplayMessage() {
        return new com.misalia.basis.message.MessageException(getMessage()).getPrimaryMessage();
    }
}
