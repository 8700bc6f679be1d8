package com.misalia.client.remote;

import com.misalia.client.session.TaskFactory;

/**
 * The connection of a client's editor to the server: the requests it sends, with the session of
 * the signed-in user ({@link #getSession()}) and the context that the user's requests carry.
 */
public interface ServerConnection extends TaskFactory {

    /** The context of the signed-in user that requests on the user's behalf carry. */
    Object getUserContext();
}
