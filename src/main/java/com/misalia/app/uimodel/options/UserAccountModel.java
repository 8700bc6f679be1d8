/*
 * Model of the user account list screen. loadAccountData fetches one RetrieveUserAccountListTask,
 * copies its accounts, locales, public key, settings and identity into fields, clears the modified
 * flag and fires a change, then loads the account entries with a separate command. The account
 * table is built from accountIds through UserAccountsProvider and the registry, and its selected
 * row drives the enable toggle and the account editor. accountSettings starts as
 * AccountSettings.DEFAULT, so the id and revision fields show its values until the first load.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.account.AccountSettings;
import com.misalia.app.common.model.SelectableTable;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.TableRegistry;
import com.misalia.app.common.model.TableSourceFactory;
import com.misalia.app.common.model.ToggleAction;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.data.model.entity.AccountEntry;
import com.misalia.app.model.security.mfa.AccountKey;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.service.command.admin.CreateUserAccountCommand;
import com.misalia.app.service.command.admin.EditUserAccountCommand;
import com.misalia.app.admin.task.RetrieveUserAccountListTask;
import com.misalia.basis.core.Identity;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.serial.SerializationException;
import com.misalia.basis.util.serial.Serializer;
import com.misalia.client.session.TaskFactory;
import com.misalia.app.common.command.Action;
import com.misalia.registry.query.LoadAccountEntriesCommand;

import java.security.PublicKey;
import java.util.List;
import java.util.Locale;

/**
 * Implements accounts model.
 */
public final class UserAccountModel extends SettingsModel {
    public static final String COLUMN_USER_ACCOUNT_NAME = "User Account Name";
    public static final String COLUMN_NAME = "Name";
    public static final String COLUMN_PASSWORD_CHANGED_ON = "Password Changed On";
    public static final String COLUMN_MULTI_FACTOR = "Multi-factor Authentication";
    public static final String COLUMN_INACTIVE = "Inactive";
    public static final String COLUMN_AUTHORIZED_DESIGNER = "Authorized As Designer";
    public static final String COLUMN_AUTHORIZED_ADMIN = "Authorized As Administrator";
    public static final String COLUMN_VIEW_ONLY = "View Only User";
    public static final String COLUMN_PERSONAL_APP_MANAGER = "Personal Application Manager";
    public static final String COLUMN_USER_MANAGER = "Authorized As User Manager";
    public static final String COLUMN_LICENSE_MANAGER = "Authorized As License Manager";
    public static final String COLUMN_LOG_MANAGER = "Authorized As Log Manager";
    public static final String COLUMN_APPLICATION_SPECIFIED = "Application Specified";
    /**
     * Twelve column titles in display order.
     */
    static final String[] COLUMNS = {
            COLUMN_USER_ACCOUNT_NAME, COLUMN_NAME, COLUMN_PASSWORD_CHANGED_ON, COLUMN_MULTI_FACTOR,
            COLUMN_INACTIVE, COLUMN_AUTHORIZED_DESIGNER, COLUMN_AUTHORIZED_ADMIN, COLUMN_VIEW_ONLY,
            COLUMN_USER_MANAGER, COLUMN_LICENSE_MANAGER, COLUMN_LOG_MANAGER, COLUMN_APPLICATION_SPECIFIED,
    };

    private static final Logger LOGGER = new Logger(UserAccountModel.class);

    private final TableSourceFactory accountsProvider = new UserAccountsProvider(this);
    private final ToggleAction enabledToggle = new AccountEnabledToggle(this);
    /**
     * nameField is backed by AccountIdField and passwordField by AccountRevisionField; both read
     * accountSettings on every call, so they follow each reload without being rebuilt.
     */
    private final ValueSource<String> nameField = new AccountIdField(this);
    private final ValueSource<String> passwordField = new AccountRevisionField(this);
    private final ValueSource<String> multiFactorField = new StartOffsetText(this);
    private final ValueSource<String> inactiveField = new EndOffsetText(this);
    private final ValueSource<String> authorizedField = new PreviewTextSupplier(this);
    private final TableRegistry selection = new TableRegistry();
    /**
     * Package-private so AccountEnabledToggle can execute commands through it.
     */
    final TaskFactory service;
    private final TaskService context;
    private final CopyToClipboardTask createAction;
    private final ExportClipboardTask deleteAction;
    Translator filter;
    private List<AccountEntry> accounts;
    /**
     * Package-private so UserAccountsPageSource can read it; null until loadAccountData.
     */
    List<UserAccount> accountIds;
    private PublicKey publicKey;
    List<Locale> locales;
    /**
     * Starts with the default settings so the id and revision sources have values before any load.
     */
    AccountSettings accountSettings = AccountSettings.DEFAULT;
    Identity selectedAccount;

    public UserAccountModel(TaskFactory service, TaskService context) {
        this.service = service;
        this.context = context;
        // Both actions receive the task service as well as this model.
        this.createAction = new CopyToClipboardTask(this, context);
        this.deleteAction = new ExportClipboardTask(this, context);
        register(selection);
    }

    public void setFilter(Translator filter) {
        this.filter = filter;
    }

    public SelectableTable<UserAccount> getAccountsSource() {
        return (SelectableTable<UserAccount>) selection.getTable(accountsProvider);
    }

    public ValueSource<String> getNameField() {
        return nameField;
    }

    public ValueSource<String> getPasswordField() {
        return passwordField;
    }

    public ValueSource<String> getMultiFactorField() {
        return multiFactorField;
    }

    public ValueSource<String> getInactiveField() {
        return inactiveField;
    }

    public ValueSource<String> getAuthorizedField() {
        return authorizedField;
    }

    public UserAccount getSelectedAccount() {
        // Null when no row is selected; AccountEnabledToggle.isEnabled relies on that.
        return getAccountsSource().getSelectedRow();
    }

    public WatermarkEditorModel createAccountEditor() {
        // Editing needs a selected row, so without one this throws IllegalStateException.
        if (getSelectedAccount() == null)
            throw new IllegalStateException("User account not selected!");
        try {
            // edits a deep copy of the selected account
            UserAccount settings = (UserAccount) Serializer.deserialize(Serializer.serialize(getSelectedAccount()));
            return new WatermarkEditorModel(service, new EditUserAccountCommand(settings));
        }
        catch (SerializationException exception) {
            // A failed copy is rethrown unchecked, so callers get a RuntimeException wrapping the
            // SerializationException.
            throw new RuntimeException(exception);
        }
    }

    public WatermarkEditorModel createAccountDetails() {
        // Uses the public key and locales from the last loadAccountData; before that both are
        // null.
        return new WatermarkEditorModel(service, new CreateUserAccountCommand(publicKey, locales));
    }

    public ToggleAction getSelectionField() {
        return enabledToggle;
    }

    public Action getCreateAction() {
        return createAction;
    }

    public Action getDeleteAction() {
        return deleteAction;
    }

    public void loadAccountData() {
        // One task call supplies five fields at once, so they always come from the same load.
        RetrieveUserAccountListTask settings = service.execute(new RetrieveUserAccountListTask());
        accountIds = settings.getAccounts();
        locales = settings.getLocales();
        publicKey = settings.getPublicKey();
        accountSettings = settings.getSettings();
        selectedAccount = settings.getIdentity();
        // The modified flag is cleared and listeners are notified before the account entries are
        // fetched, so listeners see the new accountIds while accounts still holds the previous
        // entries.
        setModified(false);
        fireChanged();
        LOGGER.info("Loading ended.");
        // accounts stays null until this second call has returned at least once.
        accounts = service.execute(new LoadAccountEntriesCommand()).getResult();
    }

    private boolean hasAccount(AccountKey account) {
        // True when any loaded entry's key equals the given key; accounts must have been loaded,
        // as the stream is taken from it directly.
        return accounts.stream().filter((AccountEntry item) ->
                item.getKey().equals(account)).findAny().isPresent();
    }
}
