package com.misalia.app.uimodel.forms;

/**
 * Decides which states a choice binding keeps: a state it does not accept is replaced by its
 * default when a value is chosen.
 *
 * @param <S> the type of the states.
 */
public interface StateAdapter<S> {

    boolean accepts(Object state);

    S createDefault();
}
