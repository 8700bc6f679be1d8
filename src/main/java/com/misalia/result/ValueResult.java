/*
 * Result holding one ServerObject value of type T, fixed at construction and returned by getValue.
 */
package com.misalia.result;

import com.misalia.basis.server.ServerObject;

public class ValueResult<T extends ServerObject> implements Result {
    private final T value;

    public ValueResult(final T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
