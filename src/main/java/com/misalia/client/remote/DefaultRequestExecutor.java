package com.misalia.client.remote;

import com.misalia.client.command.RemoteCommandBus;

/**
 * The command bus of the contributor agent, over a connection: signs in to the connection's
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
