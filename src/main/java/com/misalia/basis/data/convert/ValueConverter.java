package com.misalia.basis.data.convert;

import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * Turns the text of an XML element or attribute into a value of the type its reader asks for.
 */
public class ValueConverter {

    /**
     * The value of text as the type: a localized name or text in its "ja;...;en;..." form, a label,
     * a string, a number or a boolean. Null text gives null.
     *
     * @throws IllegalArgumentException for any other type
     */
    public Object convert(Class<?> type, String text) {
        if (text == null) {
            return null;
        }
        if (type == LocalizedString.class) {
            return LocalizedString.parse(text);
        }
        if (type == BaseLocalizedText.class) {
            return BaseLocalizedText.fromText(text);
        }
        if (type == Label.class) {
            return Label.parse(text);
        }
        if (type == String.class) {
            return text;
        }
        if (type == Integer.class) {
            return Integer.valueOf(text.trim());
        }
        if (type == Boolean.class) {
            return Boolean.valueOf(text.trim());
        }
        throw new IllegalArgumentException("No conversion to " + type.getName());
    }
}
