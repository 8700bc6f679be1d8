package com.misalia.basis.server;

import java.io.Serializable;

/**
 * A command that a client sends to the server.
 */
public abstract class ServerCommand implements Serializable {
}
