/*
 * Reads the current option's description in the panel's locale, or in English when no locale
 * source is set.
 */
package com.misalia.app.uimodel.dimensions;

import com.misalia.app.common.binding.AbstractValueSource;

import java.util.Locale;

class DimensionTextSource extends AbstractValueSource<String> {

    final DimensionPanel owner;

    DimensionTextSource(DimensionPanel model) {
        owner = model;
    }

    @Override
    public String read() {
        // Before load, or for an option without a description, the text is an empty string rather
        // than null.
        if (owner.current == null) return "";
        if (owner.current.getDescription() == null) return "";
        Locale locale = owner.localeSource == null ? Locale.ENGLISH : owner.localeSource.getLocale();
        return owner.current.getDescription().getText(locale);
    }

    @Override public String getValue() { return read(); }
}
