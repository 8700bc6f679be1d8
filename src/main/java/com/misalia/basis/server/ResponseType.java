package com.misalia.basis.server;

/**
 * Kind of an error response, sent to the client in the x-response-type header.
 */
public enum ResponseType {
    ERROR,
    VALIDATION
}
