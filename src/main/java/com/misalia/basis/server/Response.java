package com.misalia.basis.server;

/**
 * One part of what an action sends back with the response of its request.
 */
public abstract class Response extends RequestCall {

    private static final long serialVersionUID = 1L;
}
