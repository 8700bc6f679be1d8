package com.misalia.basis.localization.value;

import java.util.Locale;

/**
 * The value of a field that holds one text per locale.
 */
public interface FieldValue {

    /** The text of exactly this locale, or null when it has none. */
    String textFor(Locale locale);
}
