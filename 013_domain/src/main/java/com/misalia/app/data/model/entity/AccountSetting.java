package com.misalia.app.data.model.entity;

import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.app.api.service.master.LocaleSet;
import com.misalia.app.domain.settings.model.AccountSettings;
import com.misalia.basis.util.common.DataList;

/**
 * The languages of the system settings ({@link ServerSettings#getAccountSetting()}): the master
 * settings' {@link LocaleSet} under the name that the language settings give it.
 */
public interface AccountSetting extends LocaleSet, AccountSettings {

    @SuppressWarnings("unchecked")
    @Override
    default DataList<LocaleEntry> getLocaleEntries() {
        return (DataList<LocaleEntry>) getEntries();
    }
}
