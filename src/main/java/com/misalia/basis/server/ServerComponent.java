package com.misalia.basis.server;

/**
 * A component that runs inside the server.
 */
public interface ServerComponent {
}
