/*
 * Receives each message passed to show.
 */
package com.misalia.basis.message;

public interface MessageListener {

    public void show(Message message);

}
