package com.misalia.basis.util.misc;

import com.misalia.basis.util.lang.Loader;

/**
 * Makes the model that a screen opens (an editor of one object), while it can: a {@link Loader}
 * whose object is the model that {@link #createModel()} makes.
 *
 * @param <T> the type of the models made
 */
public interface ModelFactory<T> extends Loader<T> {

    T createModel();

    @Override
    default Object create() {
        return createModel();
    }
}
