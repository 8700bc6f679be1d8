package com.misalia.app.common.model;

/**
 * Gives a value that a model reads when it needs it (the script to run, the key of a print).
 */
public interface ValueProvider<T> {

    T provide();
}
