package com.misalia.basis.server;

/**
 * A handler of batch requests.
 */
public interface ServerHandler extends LinkRequestHandler {
}
