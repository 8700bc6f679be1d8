package com.misalia.app.api.service.master;

import java.util.Locale;

/**
 * One language of a {@link LocaleSet}.
 */
public interface LocaleEntry {

    Locale getLocale();

    void setLocale(Locale locale);

    /** Whether a language is set on this entry (a new, blank entry has none). */
    default boolean isAssigned() {
        return getLocale() != null;
    }

    /** Whether the entry is one of the languages already set, which the settings keep as they are. */
    default boolean isBuiltIn() {
        return isAssigned();
    }

    /** Whether the user may still choose its language: only a blank entry. */
    default boolean isEditable() {
        return !isAssigned();
    }
}
