package com.misalia.basis.kit.values;

import com.misalia.basis.util.text.TextUtil;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Objects;

/**
 * A value of a form field or an attribute, as a key of an attribute map; values sort by their text.
 */
public final class Value implements Serializable {

    /** Orders values by their text, null first. */
    public static final Comparator<Value> COMPARATOR =
        Comparator.nullsFirst(Comparator.comparing(Value::toString));

    /** The value of the given object; null for null. */
    public static Value of(Object object) {
        return object == null ? null : new Value(object);
    }

    private final Object object;

    private Value(Object object) {
        this.object = object;
    }

    /** The object that the value holds. */
    public Object getObject() {
        return object;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Value && Objects.equals(((Value) obj).object, object);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(object);
    }

    @Override
    public String toString() {
        return TextUtil.valueOf(object);
    }
}
