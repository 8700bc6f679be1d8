package com.misalia.basis.util.table;

/**
 * Generic action for a single setter.
 * @param <T> the instance type on which the value will be set
 * @param <V> the value being set
 */
public interface ValueSetter<T, V> {

    /**
     * Sets a new value for the specified field.
     * @param target the instance on which the value is to be set
     * @param value the new value for the field
     */
    public void set(T target, V value);

}
