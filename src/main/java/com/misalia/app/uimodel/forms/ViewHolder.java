package com.misalia.app.uimodel.forms;

/**
 * The state of a view that the choice bindings set: the state (of the type the view shows) and
 * the value that was chosen with it.
 *
 * @param <S> the type of the states.
 */
public interface ViewHolder<S> {

    S getState();

    /** Sets the state with the value chosen. */
    void setState(S state, Object value);

    Object getValue();
}
