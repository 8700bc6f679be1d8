package com.misalia.basis.ui;

import java.util.Locale;

import com.misalia.basis.core.Localizable;

/**
 * A value that can be shown in the user's language. An implementation gives its text either as
 * {@link #getText(Locale)} or, as the client's items do, as {@link #getDisplayName(Locale)}; each
 * of the two defaults reads the other.
 */
public interface Displayable extends Localizable, com.misalia.basis.messages.Subject {

    @Override
    default String getText(Locale locale) {
        return getDisplayName(locale);
    }

    /** The name of the value in the locale. */
    default String getDisplayName(Locale locale) {
        return getText(locale);
    }
}
