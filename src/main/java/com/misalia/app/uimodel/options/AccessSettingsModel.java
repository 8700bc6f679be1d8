/*
 * Backs the server settings screen by loading a ServerSettings object through
 * LoadServerSettingsCommand and handing parts of it to child models: the account, the account
 * setting and the task setting through getters, and its two patterns through two PatternModel
 * children. currentAccount starts as null, so every getter returns null until loadAccounts has
 * run. Saving copies the pattern texts back into the settings, sends SaveServerSettingsCommand,
 * then reloads from the server and pushes the reloaded locale list into LocaleSettings and the
 * client session. Each load or save passes through applyAccount, which clears the modified flag
 * and fires a change event so bound views refresh.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.list.LocaleSettings;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.data.model.entity.AccountSetting;
import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.app.data.model.entity.ServerAccount;
import com.misalia.app.data.model.entity.ServerSettings;
import com.misalia.app.data.model.entity.TaskSetting;
import com.misalia.app.service.command.admin.CanManageSettingsCommand;
import com.misalia.app.service.command.admin.LoadServerSettingsCommand;
import com.misalia.app.service.command.admin.SaveServerSettingsCommand;
import com.misalia.app.uimodel.patterns.PatternModel;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.runtime.session.ClientSession;
import com.misalia.basis.util.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AccessSettingsModel extends com.misalia.app.uimodel.account2.ProfileEditor {
    private static final Logger LOGGER = new Logger(AccessSettingsModel.class);

    private final ClientSession service;
    private final LocaleSelector localeSelector;
    private final SeverityOptionsModel severityPreferences;
    private final PatternModel firstList;
    private final PatternModel secondList;
    private final TaskSelectionModel selectionModel;
    /**
     * Null until the first load; each getter below checks for this and returns null rather than
     * failing.
     */
    private ServerSettings currentAccount;

    public AccessSettingsModel(ApplicationModel parent, ClientSession service) {
        super(parent);
        this.service = service;
        // Each child is created with this model as its parent before any settings exist, so the
        // children read the settings later through the package-private getters instead of holding
        // a copy.
        this.localeSelector = new LocaleSelector(this, service);
        this.severityPreferences = new SeverityOptionsModel(this);
        this.firstList = new PatternModel(this, getContext());
        this.secondList = new PatternModel(this, getContext());
        this.selectionModel = new TaskSelectionModel(this);
    }

    public LocaleSelector getLocaleSelector() {
        return localeSelector;
    }

    public SeverityOptionsModel getSeverityPreferences() {
        return severityPreferences;
    }

    public PatternModel getFirstList() {
        return firstList;
    }

    public PatternModel getSecondList() {
        return secondList;
    }

    public TaskSelectionModel getSelectionModel() {
        return selectionModel;
    }

    public ServerAccount getAccount() {
        if (currentAccount == null)
            return null;
        return currentAccount.getAccount();
    }

    /** The languages of the loaded settings, as the profile screens edit them. */
    @Override
    public AccountSetting getPermissions() {
        return getAccountSetting();
    }

    /**
     * Package-private so child models in this package can read the loaded settings; null before
     * loading.
     */
    AccountSetting getAccountSetting() {
        if (currentAccount == null)
            return null;
        return currentAccount.getAccountSetting();
    }

    /**
     * Read by TaskSelectionModel, whose SelectionState reports unselected when this returns null.
     */
    TaskSetting getAccountRecord() {
        if (currentAccount == null)
            return null;
        return currentAccount.getTaskSetting();
    }

    public void loadAccounts() {
        // Replaces currentAccount with the server's copy, and applyAccount then clears the
        // modified flag, so any edits not yet saved are discarded.
        applyAccount(getService().execute(new LoadServerSettingsCommand()).getResult());
        LOGGER.info("Loading ended.");
    }

    public boolean canManageAccounts() {
        return getService().execute(new CanManageSettingsCommand()).getResult();
    }

    /**
     * Requires loadAccounts to have run first, because currentAccount is dereferenced here without
     * a null check. The test flag goes unchanged into the save command.
     */
    public void saveAccounts(boolean test) {
        // Copies the edited pattern texts into the settings before sending them; without these two
        // lines the save would send the patterns as they were last loaded.
        currentAccount.getPatterns().setFirst(firstList.getPattern().getText());
        currentAccount.getPatterns().setSecond(secondList.getPattern().getText());
        getService().execute(new SaveServerSettingsCommand(currentAccount, test));
        // Reloads rather than keeping currentAccount, so the screen shows what the server actually
        // stored.
        ServerSettings result = getService().execute(new LoadServerSettingsCommand()).getResult();
        applyAccount(result);
        List<Locale> localizations = new ArrayList<>();
        // Entries are iterated as Object and cast, so each must be a LocaleEntry or a
        // ClassCastException is thrown. For entries with locales en and fr, localizations becomes
        // [en, fr].
        for (Object value : result.getAccountSetting().getLocaleEntries())
            localizations.add(((LocaleEntry) value).getLocale());
        LocaleSettings.setLocales(localizations);
        // The session gets the list as read back from LocaleSettings, not the local list built
        // above.
        service.setLocales(LocaleSettings.getLocales());
        // A second change event, after the one fired in applyAccount, so listeners also see the
        // updated locales.
        fireChanged();
    }

    private void applyAccount(ServerSettings account) {
        this.currentAccount = account;
        // Mirrors the loaded pattern values into the two pattern editors; saveAccounts copies them
        // back the other way.
        firstList.setPattern(this.currentAccount.getPatterns().getFirst().getValue());
        secondList.setPattern(this.currentAccount.getPatterns().getSecond().getValue());
        setModified(false);
        fireChanged();
    }
}
