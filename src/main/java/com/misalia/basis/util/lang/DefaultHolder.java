package com.misalia.basis.util.lang;

/**
 * A {@link Holder} in a field; it starts empty, or with the value given.
 */
public class DefaultHolder<T> implements Holder<T> {

    private T value;

    public DefaultHolder() {
    }

    public DefaultHolder(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }

    @Override
    public void set(T value) {
        this.value = value;
    }
}
