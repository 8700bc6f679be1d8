package com.misalia.app.data.model.session;

import java.io.Serializable;

/**
 * What a client shows of the server it is signed in to: the server's address, as its command bus
 * gives it (CommandBus.getConnectionData()).
 */
public final class ServerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String address;

    private ServerInfo(String address) {
        this.address = address;
    }

    /** The information of the connection data; null for none. */
    public static ServerInfo from(Object connectionData) {
        return connectionData == null ? null : new ServerInfo(connectionData.toString());
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return address;
    }
}
