package com.misalia.basis.util.common;

/**
 * Gives a value that is looked up when it is asked for.
 */
public interface ValueResolver {

    /** The value now; null for none. */
    Object resolve();
}
