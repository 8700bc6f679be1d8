package com.misalia.basis.server;

/**
 * The server instance that a command must run on; a command given none runs on the server that
 * receives it.
 */
public enum ServerInstance {
    COMMAND_SERVER
}
