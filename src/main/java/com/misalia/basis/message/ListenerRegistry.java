/*
 * Accepts message listeners; what happens after registration is left to implementations.
 */
package com.misalia.basis.message;

public interface ListenerRegistry {

    public void addListener(MessageListener ml);

}
