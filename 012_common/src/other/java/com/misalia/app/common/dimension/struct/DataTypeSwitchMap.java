package com.misalia.app.common.dimension.struct;

import com.misalia.app.common.dimension.member.ValueType;

/**
 * Maps each ValueType ordinal to a case number from 1 to 5; a constant not listed stays 0.
 */
class DataTypeSwitchMap {
    static final int[] $SwitchMap$com$misalia$app$common$dimension$member$ValueType = new int[ValueType.values().length];

    static {
        // NoSuchFieldError is caught for each entry, so the table still builds when a constant is
        // absent at run time.
        try {
            $SwitchMap$com$misalia$app$common$dimension$member$ValueType[ValueType.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$misalia$app$common$dimension$member$ValueType[ValueType.BOOL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$misalia$app$common$dimension$member$ValueType[ValueType.TEXTUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$misalia$app$common$dimension$member$ValueType[ValueType.ENUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$misalia$app$common$dimension$member$ValueType[ValueType.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
