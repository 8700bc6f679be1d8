package com.misalia.basis.catalog;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.property.ValueType;

import java.util.Locale;

/**
 * The kind of values that a catalog entry takes: one of its defined variants, or any text (the
 * {@link ValueType} of a property).
 */
public enum ItemType implements LocalizedText {

    ENUM(ValueType.ENUM),
    TEXT(ValueType.TEXT);

    private final ValueType valueType;

    ItemType(final ValueType valueType) {
        this.valueType = valueType;
    }

    /** The value type of the property that an entry of this kind defines. */
    public ValueType getValueType() {
        return valueType;
    }

    @Override
    public String getText(final Locale locale) {
        return valueType.getText(locale);
    }
}
