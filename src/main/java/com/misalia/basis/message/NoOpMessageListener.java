/*
 * Listener that discards every message shown to it.
 */
package com.misalia.basis.message;

public class NoOpMessageListener implements MessageListener {

    @Override
    public void show(Message message) {
        // no-op
    }
}
