package com.misalia.basis.server;

/**
 * A handler of batch requests, as its implementations name it.
 */
public interface ServerHandler extends LinkRequestHandler {
}
