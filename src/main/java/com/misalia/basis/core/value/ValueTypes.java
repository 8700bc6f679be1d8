package com.misalia.basis.core.value;

import com.misalia.basis.property.ValueType;

/**
 * The value types that the editors of names and labels are made for.
 */
public final class ValueTypes {

    /** A name is free text. */
    public static final ValueType NAME = ValueType.TEXT;

    private ValueTypes() {
    }
}
