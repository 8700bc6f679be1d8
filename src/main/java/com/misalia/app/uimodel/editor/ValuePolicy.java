package com.misalia.app.uimodel.editor;

/**
 * The rule for the values of a state holder that a choice sets: which values it accepts, and the
 * value it sets where the current one is not accepted.
 *
 * @param <S> the values.
 */
public interface ValuePolicy<S> {

	boolean accepts(S value);

	S defaultValue();
}
