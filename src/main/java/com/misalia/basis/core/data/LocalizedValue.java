package com.misalia.basis.core.data;

import com.misalia.basis.core.Localizable;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * An entry offered for selection: a localizable value, shown by its text.
 *
 * @param <T> the type of the value
 */
public class LocalizedValue<T extends Localizable> implements Serializable {

    private final T value;

    public LocalizedValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocalizedValue && Objects.equals(value, ((LocalizedValue<?>) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return null == value ? "" : value.getText(Locale.getDefault());
    }
}
