/*
 * Holds a table from ValueKind ordinals to the fixed case numbers 1 to 5. The static initializer
 * fills it once when the class loads, so callers can branch on a stable int instead of the
 * ordinal.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.app.common.dimension.model.ValueKind;

/**
 * Maps each ValueKind ordinal to a case number from 1 to 5; a constant not listed stays 0.
 */
class DataTypeSwitchMap {
    /**
     * Sized to the number of ValueKind constants, so any ordinal is a valid index.
     */
    static final int[] $SwitchMap$com$misalia$app$common$dimension$member$ValueType = new int[ValueKind.values().length];

    static {
        try {
            // If a constant is not present in the loaded ValueKind, NoSuchFieldError is caught and
            // the other entries are still filled.
            $SwitchMap$com$misalia$app$common$dimension$member$ValueType[ValueKind.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$misalia$app$common$dimension$member$ValueType[ValueKind.BOOL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$misalia$app$common$dimension$member$ValueType[ValueKind.TEXTUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$misalia$app$common$dimension$member$ValueType[ValueKind.ENUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$misalia$app$common$dimension$member$ValueType[ValueKind.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
