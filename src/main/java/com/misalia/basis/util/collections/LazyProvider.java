package com.misalia.basis.util.collections;

/**
 * Gives the element that a creator makes, made on the first request and handed out again after.
 *
 * @param <T> the type of the element
 */
public class LazyProvider<T> implements Provider<T> {

    private final Creator<T> creator;
    private T value;
    private boolean made;

    public LazyProvider(Creator<T> creator) {
        this.creator = creator;
    }

    @Override
    public synchronized T get() {
        if (!made) {
            value = creator.create();
            made = true;
        }
        return value;
    }
}
