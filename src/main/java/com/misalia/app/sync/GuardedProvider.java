package com.misalia.app.sync;

/**
 * Local provider interface for objects that expose a guarded resource.
 *
 */
public interface GuardedProvider {

    Guarded getGuarded();
}
