package com.misalia.core.toolkit.lang;

/**
 * Turns a value into another: the edition panel's key prompt, which a model's add and change
 * actions run on the key they start from.
 *
 * @param <S> the type of the value taken
 * @param <T> the type of the value given
 */
public interface Transformer<S, T> {

    /** The value made from the given one; null where there is none (a prompt that was cancelled). */
    Object apply(Object value);
}
