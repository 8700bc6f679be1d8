package com.misalia.base.values.text;

import java.util.Locale;

/**
 * Chooses a text in the application's languages for a form; a view shows the current one and the
 * languages it may be given in.
 */
public interface ValueKindChooser {

    /** The current text; null while none is given. */
    ValueKind getLocale();

    /** Takes the chosen text, while the chooser is enabled. */
    void setValue(ValueKind value);

    boolean isEnabled();

    /** Whether more than one text may be chosen. */
    boolean isMultiple();

    /** The languages the text may be given in. */
    Locale[] getLocales();
}
