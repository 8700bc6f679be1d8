/*
 * Pairs a parameter name with its value. A LocalizedText value is localized per locale, any other
 * value is given in its TextUtils string form, and a null value yields null.
 */
package com.misalia.basis.message;

import com.misalia.basis.util.codec.TextUtils;

import java.util.Locale;

public final class MessageParam implements NamedParam {

    private final String name;
    private final Object value;

    public MessageParam(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLocalizedValue(Locale locale) {
        if (null == value) {
            return null;
        }
        // LocalizedText is checked before plain string conversion so that the locale applies.
        if (value instanceof LocalizedText) {
            return ((LocalizedText) value).getText(locale);
        }
        return TextUtils.toStringOrNull(value);
    }
}
