package com.misalia.basis.lang;

/**
 * A component of the server or client.
 */
public interface Component {
}
