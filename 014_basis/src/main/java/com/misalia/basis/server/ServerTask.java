package com.misalia.basis.server;

import java.io.Serializable;

/**
 * A unit of work that the server runs for a client.
 */
public abstract class ServerTask implements Serializable {
}
