package com.misalia.app.data.model.entity;

import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.app.api.service.master.LocaleSet;
import com.misalia.app.domain.settings.model.AccountSettings;
import com.misalia.app.model.entity.profile.LocaleSettings;
import com.misalia.basis.util.common.DataList;

import java.util.List;
import java.util.Locale;

/**
 * The languages of the system settings ({@link ServerSettings#getAccountSetting()}): the master
 * settings' {@link LocaleSet}, as the language settings edit it.
 */
public interface AccountSetting extends LocaleSet, AccountSettings, LocaleSettings {

    @SuppressWarnings("unchecked")
    @Override
    default DataList<LocaleEntry> getLocaleEntries() {
        return (DataList<LocaleEntry>) getEntries();
    }

    /** The languages that an entry may be given ({@link #getLocales()}). */
    @Override
    default List<Locale> getAvailableLocales() {
        return getLocales();
    }
}
