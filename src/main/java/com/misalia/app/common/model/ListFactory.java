package com.misalia.app.common.model;

/**
 * Makes the list model that a model keeps for a key (see {@link ModelFactory}).
 *
 * @param <T> the type of the list models made.
 */
public interface ListFactory<T> extends ModelFactory<T> {
}
