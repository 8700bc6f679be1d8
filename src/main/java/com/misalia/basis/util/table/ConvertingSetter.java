package com.misalia.basis.util.table;

import com.misalia.basis.util.codec.TextUtils;

/**
 * A {@code ValueSetter} for string fields. The input value is trimmed
 * before it is set; subclasses can convert the values differently.
 * @param <T> type of instance fields are set on
 */
public abstract class ConvertingSetter<T> implements ValueSetter {

    /**
     * Sets the new value for the specified field.
     * @param target the target instance on which the field is set
     * @param value the new raw value for the field
     */
    public final void setText(T target, String value) {
        // normalize always runs before setValue, so subclasses change the trimming by overriding
        // normalize.
        setValue(target, normalize(value));
    }

    /**
     * Converts the raw field value before it is set.
     * @param value the raw value read from the field
     * @return the value to be set into the target
     */
    protected String normalize(String value) {
        return TextUtils.trimToNull(value);
    }

    /**
     * Sets the field value on the specified target object.
     * @param target the instance on which the value is to be set
     * @param value the new, prepared string value for the field
     */
    public abstract void setValue(T target, String value);

    @Override
    public void set(Object target, Object value) {
        // The cast to T is unchecked, so a wrong target type fails only once setValue is reached.
        // A non-String value fails here with ClassCastException.
        setText((T) target, (String) value);
    }
}
