package com.misalia.core.message;

/**
 * Told of each message that the server sends the client (the message dialogs).
 */
public interface MessageListener {

    void messageReceived(MessageEvent event);
}
