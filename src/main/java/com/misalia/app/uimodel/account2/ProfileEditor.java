package com.misalia.app.uimodel.account2;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.domain.user.access.AccountInfo;
import com.misalia.app.model.entity.profile.LocaleSettings;

/**
 * The model of the system settings screen as its profile parts read it: the account flags and the
 * languages of the settings loaded last; both are null until settings are loaded.
 */
public abstract class ProfileEditor extends SettingsModel {

    protected ProfileEditor(PropertyOwner parent) {
        super(parent);
    }

    public abstract AccountInfo getAccount();

    public abstract LocaleSettings getPermissions();

    /** The account flags, as the admin settings read them. */
    public AccountInfo getSelectedItem() {
        return getAccount();
    }

    /** The languages, as the admin settings read them. */
    public LocaleSettings getSelectedEntity() {
        return getPermissions();
    }
}
