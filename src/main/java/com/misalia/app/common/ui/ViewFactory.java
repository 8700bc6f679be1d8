package com.misalia.app.common.ui;

import com.misalia.app.common.model.ModelFactory;

/**
 * Makes the view model (a table or a list) that a model's holder keeps for a key: a
 * {@link ModelFactory} of the account screens.
 *
 * @param <T> the type of the view models made.
 */
public interface ViewFactory<T> extends ModelFactory<T> {
}
