package com.misalia.basis.security;

/**
 * The signed-in party on whose behalf the server handles a request.
 */
public interface Principal {
}
