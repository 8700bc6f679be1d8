package com.misalia.basis.util.lang;

/**
 * Holds one value that may be replaced.
 */
public interface Holder<T> extends Ref<T> {

    void set(T value);
}
