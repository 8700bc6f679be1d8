package com.misalia.app.common.mvc;

/**
 * A value that a field of a model shows and, where it is editable, sets (see {@link ValueAdapter}).
 */
public interface ValueBinding {

    /** The value that the field shows now. */
    Object getValue();

    /** Sets the value that the field took. */
    void setValue(Object value);
}
