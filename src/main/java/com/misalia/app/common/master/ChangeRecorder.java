/*
 * Turns an old and new value into CREATE, UPDATE or DELETE and reports each side through onChange,
 * which does nothing here, so subclasses supply the handling. For UPDATE the old value is reported
 * before the new one, each with its own setter. Two nulls throw IllegalArgumentException.
 */
package com.misalia.app.common.master;

public class ChangeRecorder<T> {
    public Operation recordChange(ObjectNode p, T oldValue, T newValue) {
        Operation action = null;

        if (oldValue == null && newValue != null) {
            action = Operation.CREATE;
            emitCurrent(p, action, newValue, Attribute.VALUE_SETTER);
        } else if (oldValue != null && newValue != null) {
            action = Operation.UPDATE;
            emitPrevious(p, action, oldValue, Attribute.PRE_VALUE_SETTER);
            emitCurrent(p, action, newValue, Attribute.VALUE_SETTER);
        } else if (oldValue != null && newValue == null) {
            action = Operation.DELETE;
            emitPrevious(p, action, oldValue, Attribute.PRE_VALUE_SETTER);
        } else {
            throw new IllegalArgumentException("Either pre or post must not be null.");
        }

        return action;
    }

    public void emitPrevious(ObjectNode p, Operation action, T oldValue, AttributeSetter valueSetter) {
        onChange(p, action, oldValue, valueSetter);
    }

    public void emitCurrent(ObjectNode p, Operation action, T newValue, AttributeSetter valueSetter) {
        onChange(p, action, newValue, valueSetter);
    }

    /**
     * Hook for every reported value; the base version ignores it, so recordChange only classifies
     * the change.
     */
    public void onChange(ObjectNode p, Operation action, T value, AttributeSetter valueSetter) {
        // to be overrided in subclass.
    }
}
