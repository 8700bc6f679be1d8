package com.misalia.basis.server;

/**
 * Called when the state that the listener watches has changed.
 */
public interface UpdateListener {

    void onUpdate();
}
