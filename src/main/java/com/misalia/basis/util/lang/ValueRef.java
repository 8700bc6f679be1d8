package com.misalia.basis.util.lang;

import com.misalia.basis.util.collections.Provider;

/**
 * A reference to one value, which it provides at each call.
 *
 * @param <T> the type of the value
 */
public class ValueRef<T> implements Provider<T> {

    private T value;

    public ValueRef(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
