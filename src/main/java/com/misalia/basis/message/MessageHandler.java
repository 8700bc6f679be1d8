package com.misalia.basis.message;

/**
 * Shows the messages of a client's requests to the user (a {@link MessageListener} of the
 * screens).
 */
public interface MessageHandler extends MessageListener {

    void showMessage(Message message);

    @Override
    default void show(Message message) {
        showMessage(message);
    }
}
