package com.misalia.base.util.lang;

/**
 * Makes an object from another (a command for each callback, an output stream for a document), as
 * the form gadgets do; it is a {@link com.misalia.core.toolkit.lang.Transformer} too.
 *
 * @param <T> the objects made
 * @param <S> the objects given
 */
public interface Transformer<T, S> extends com.misalia.core.toolkit.lang.Transformer<S, T> {

    /** The object made from the given one; null where there is none. */
    T transform(S source);

    @Override
    @SuppressWarnings("unchecked")
    default Object apply(Object value) {
        return transform((S) value);
    }
}
