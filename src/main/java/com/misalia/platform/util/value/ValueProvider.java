package com.misalia.platform.util.value;

/**
 * Gives a value when asked (an edition to start from).
 */
public interface ValueProvider {

    Object getValue();
}
