package com.misalia.app.common.model;

/**
 * Makes the table that a holder ({@link com.misalia.app.common.ui.LazyHolder}) keeps for it: a
 * {@link ModelFactory}; create(key) gives the table.
 *
 * @param <T> the type of the row objects.
 */
public interface TableSourceFactory<T> extends ModelFactory<Object> {
}
