package com.misalia.app.model.entity.profile;

import com.misalia.app.api.service.master.LocaleEntry;

import java.util.List;
import java.util.Locale;

/**
 * The system's languages as the profile screens edit them: the entries, one language each, and
 * the languages that an entry may be given.
 */
public interface LocaleSettings extends com.misalia.app.api.model.admin.LocaleSet {

    /** The entries, in their order; edited in place. */
    @Override
    List<LocaleEntry> getEntries();

    /** The languages that an entry may be given. */
    @Override
    List<Locale> getAvailableLocales();
}
