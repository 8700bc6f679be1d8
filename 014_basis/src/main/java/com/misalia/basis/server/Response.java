package com.misalia.basis.server;

/**
 * One part of what an action sends back with the response of its request.
 */
public abstract class Response extends ServerAction {

    private static final long serialVersionUID = 1L;
}
