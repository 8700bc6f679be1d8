package com.misalia.basis.util.lifecycle;

/**
 * An object whose lifecycle the server manages.
 */
public interface Managed {
}
