package com.misalia.app.domain.settings.model;

import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.basis.util.common.DataList;

import java.util.List;
import java.util.Locale;

/**
 * The system's languages as the language settings edit them: the entries, one language each in
 * their order, and the languages that an entry may be given.
 */
public interface AccountSettings {

    /** The languages that an entry may be given. */
    List<Locale> getLocales();

    /** The system's languages, one entry each, in their order; edited in place. */
    DataList<LocaleEntry> getLocaleEntries();
}
