package com.misalia.app.common.model;

/**
 * Makes the model (a binding of a list, for one) that a {@link ModelStore} keeps for a key (see
 * {@link ModelFactory}).
 */
public interface ModelCreator<T> extends ModelFactory<T> {
}
