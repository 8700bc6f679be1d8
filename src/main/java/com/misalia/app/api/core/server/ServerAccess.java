package com.misalia.app.api.core.server;

/**
 * The way to the server that holds the domain; the wiring module binds it under PrimaryServer and
 * DefaultServer.
 */
public interface ServerAccess {
}
