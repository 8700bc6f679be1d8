package com.misalia.app.api.model.admin;

import com.misalia.app.api.service.master.LocaleEntry;

import java.util.List;
import java.util.Locale;

/**
 * The system's languages as the admin settings' locale table edits them: the entries, one language
 * each, and the languages that an entry may be given.
 */
public interface LocaleSet {

    /** The entries, in their order; edited in place. */
    List<LocaleEntry> getEntries();

    /** The languages that an entry may be given. */
    List<Locale> getAvailableLocales();
}
