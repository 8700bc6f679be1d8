/*
 * Computes the display name of the owner's current dimension in the owner's locale, falling back
 * to English when no locale holder is set. A missing dimension or a missing name yields the empty
 * string rather than null, and getValue returns the same text.
 */
package com.misalia.app.uimodel.dimension2;

import com.misalia.app.common.ui.ComputedStringProperty;

import java.util.Locale;

class NameField extends ComputedStringProperty<String> {

    final DimensionModel owner;

    NameField(final DimensionModel owner) {
        super();
        this.owner = owner;
    }

    public String getText() {
        if (this.owner.current == null) {
            return "";
        }
        if (this.owner.current.getName() == null) {
            return "";
        }
        final Locale locale = this.owner.locale == null
                ? Locale.ENGLISH
                : this.owner.locale.getLocale();
        return this.owner.current.getName().forLocale(locale);
    }

    public String getValue() {
        return this.getText();
    }
}
