package com.misalia.app.server.connection.info;

/**
 * The key of a server connection's application, under which a client keeps what it caches of it
 * (its text names the cache file).
 */
public interface ConnectionKey {
}
