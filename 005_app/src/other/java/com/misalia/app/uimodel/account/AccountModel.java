/*
 * Holds the admin settings fetched through the client and builds two child models in the
 * constructor: a LocaleModel and an AdminSettingsModel. load fetches the settings and clears the
 * modified flag. The package-private getters hand the general settings and the locale set of that
 * result to the children, and return null until load has run. refresh saves the held settings,
 * then loads them again only to rebuild the supported locale list in SupportedLocales and in the
 * session.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.api.model.admin.AdminSettings;
import com.misalia.app.api.model.admin.GeneralSettings;
import com.misalia.app.api.model.admin.LocaleEntry;
import com.misalia.app.api.model.admin.LocaleSet;
import com.misalia.app.common.ui.SupportedLocales;
import com.misalia.app.common.ui.UiModel;
import com.misalia.app.service.command.admin.LoadAdminSettings;
import com.misalia.app.service.command.admin.SaveAdminSettings;
import com.misalia.app.uimodel.shared.ModuleModel;
import com.misalia.core.model.session.Localizer;
import com.misalia.core.util.logging.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AccountModel extends UiModel {

    private static final AppLogger LOG = new AppLogger(AccountModel.class);
    private final LocaleModel locale;
    private final AdminSettingsModel severity;
    private final Localizer session;
    /**
     * Result of the last load, null until then. refresh sends this object to SaveAdminSettings and
     * does not replace it with the reloaded settings.
     */
    private AdminSettings selection;

    public AccountModel(ModuleModel parent, Localizer session) {
        super(parent);
        this.session = session;
        locale = new LocaleModel(this, session);
        severity = new AdminSettingsModel(this);
    }

    public LocaleModel getLocaleView() {
        return locale;
    }

    public AdminSettingsModel getSeverityModel() {
        return severity;
    }

    GeneralSettings getSelectedItem() {
        if (selection == null) {
            return null;
        }
        return selection.getGeneralSettings();
    }

    LocaleSet getSelectedEntity() {
        if (selection == null) {
            return null;
        }
        return selection.getLocaleSet();
    }

    public void load() {
        selection = getClient().execute(new LoadAdminSettings()).getResult();
        setModified(false);
        fireChanged();
        LOG.log("Loading ended."); //$NON-NLS-1$
    }

    public void refresh(boolean fullReset) {
        getClient().execute(new SaveAdminSettings(selection, fullReset));

        // Reload the supported locales into the session
        LoadAdminSettings localeQuery = new LoadAdminSettings();
        // Collects the Locale of each locale entry, in the order the reloaded settings list them.
        List<Locale> supportedCurrencies = new ArrayList<>();
        AdminSettings list = getClient().execute(localeQuery).getResult();
        for (LocaleEntry entry : list.getLocaleSet().getEntries()) {
            supportedCurrencies.add(entry.getLocale());
        }
        SupportedLocales.setAll(supportedCurrencies);
        // The array is built from SupportedLocales.getAll rather than the local list, so the
        // session gets what setAll stored.
        session.setLocales((Locale[]) SupportedLocales.getAll().toArray( new Locale[0] ));

        fireChanged();
    }
}
