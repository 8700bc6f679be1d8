package com.misalia.client.remote;

import com.misalia.client.command.RemoteCommandBus;

/**
 * The command bus over a connection (the contributor agent's name): signs in to the connection's
 * server and posts each request to its /Execute.
 */
public class DefaultRequestExecutor extends RemoteCommandBus {

    /**
     * @param captions the client's captions; the bus itself shows none
     */
    public DefaultRequestExecutor(final Connection connection, final Object captions) {
        super(connection, captions);
    }
}
