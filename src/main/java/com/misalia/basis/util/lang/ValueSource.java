package com.misalia.basis.util.lang;

/**
 * Gives the current value of something that can change (a setting, whether the design view is
 * selected, the file chooser made on demand), read anew on each call. An implementation gives it
 * as {@link #getValue()}, {@link #currentValue()} or {@link #value()}; {@link #get()} hands it on typed.
 *
 * @param <T> the kind of value
 */
public interface ValueSource<T> extends LazyValue<T> {

    default Object getValue() {
        return currentValue();
    }

    default Object currentValue() {
        return value();
    }

    default Object value() {
        return getValue();
    }

    @SuppressWarnings("unchecked")
    default T get() {
        return (T) getValue();
    }

    /** Whether there is a value now. */
    default boolean isAvailable() {
        return getValue() != null;
    }
}
