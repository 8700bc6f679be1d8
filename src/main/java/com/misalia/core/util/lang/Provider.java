package com.misalia.core.util.lang;

/**
 * Gives a value when asked (the encoding chosen now): a {@link
 * com.misalia.basis.util.collections.Provider}.
 */
public interface Provider<T> extends com.misalia.basis.util.collections.Provider<T> {
}
