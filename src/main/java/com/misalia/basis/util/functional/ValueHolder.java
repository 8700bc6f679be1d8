package com.misalia.basis.util.functional;

/**
 * Holds a value that its owner sets and its readers take: a
 * {@link com.misalia.basis.util.lang.ValueHolder}.
 */
public class ValueHolder<T> extends com.misalia.basis.util.lang.ValueHolder<T> {
}
