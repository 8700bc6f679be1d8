package com.misalia.core.message;

/**
 * Told of each message that the server sends the client (009's message dialogs).
 */
public interface MessageListener {

    void messageReceived(MessageEvent event);
}
