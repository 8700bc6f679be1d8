package com.misalia.app.common.binding;

/**
 * Makes a new context object (a path, a selection) for each editor that a model opens, while one
 * can be made.
 *
 * @param <T> the type of the objects made
 */
public interface ContextFactory<T> {

    T create();

    /** Whether a context can be made now. */
    boolean isAvailable();
}
