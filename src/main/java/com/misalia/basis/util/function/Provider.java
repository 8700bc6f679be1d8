package com.misalia.basis.util.function;

/**
 * Makes a result of type R for an argument of type A, such as the command a form's tool button
 * runs for the button's context, or the stream a document is written to: a
 * {@link com.misalia.basis.util.codec.Provider}.
 */
public interface Provider<R, A> extends com.misalia.basis.util.codec.Provider<Object, Object> {
}
