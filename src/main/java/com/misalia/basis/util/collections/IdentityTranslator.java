/*
 * Hands back each value unchanged through one shared instance, which instance() casts, unchecked,
 * to any source and destination types.
 */
package com.misalia.basis.util.collections;

/**
 * Returns each value unchanged.
 */
public final class IdentityTranslator<T> implements Translator<T, T> {

    private static final IdentityTranslator INSTANCE = new IdentityTranslator();

    @SuppressWarnings("unchecked")
    public static <S, D> Translator<S, D> instance() {
        return (Translator<S, D>) INSTANCE;
    }

    @Override
    public T translate(T value) {
        return value;
    }
}
