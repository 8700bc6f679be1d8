package com.misalia.basis.message;

/**
 * Receives the messages that a job reports on its way, such as warnings about the rows of an
 * import.
 */
public interface MessageSink {
    void show(Message message);
}
