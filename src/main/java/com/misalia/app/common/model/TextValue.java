package com.misalia.app.common.model;

/**
 * A read-only value model that shows one text (an empty one where a model has nothing to show).
 *
 * @param <T> the type of the value
 */
public class TextValue<T> implements ValueModel<T> {

    private final T value;

    public TextValue(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }
}
