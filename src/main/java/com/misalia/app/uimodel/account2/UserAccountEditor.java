package com.misalia.app.uimodel.account2;

import com.misalia.app.common.binding.ModelAction;
import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ListBackedModel;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.ComputedStringProperty;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.domain.core.cache.MultiFactorAuthentication;
import com.misalia.app.domain.security.users.Permission;
import com.misalia.app.service.user.request.EditedAccount;
import com.misalia.basis.util.text.Strings;
import com.misalia.client.command.CommandBus;

import java.util.List;
import java.util.Locale;

/**
 * Model of the account dialog for one user account. Each field and toggle writes into the edited
 * account or into the working texts below, marks the editor dirty (setDirty) and fires a change; the save
 * command sends the edited account through the command bus.
 */
public class UserAccountEditor extends PropertyOwner {

    /** Every field may be edited, as far as the account allows. */
    public static final int FULL_EDIT_MODE = 0;

    /** Only the password may be changed (the user's own account). */
    public static final int PASSWORD_ONLY_MODE = 1;

    final CommandBus service;

    /** Replaced by the account that the server sends back on save. */
    EditedAccount editedAccount;

    final int mode;

    /** Working texts: the account name, the e-mail address, the new password and its confirmation. */
    String accountName;

    String description;

    String lastChanged;

    String mfaStatus;

    private final List<Locale> locales;

    /**
     * The account's multi-factor registration, whose time the dialog's MFA line shows; the account
     * record that the server sends brings none, so the line stays blank while this is null.
     */
    MultiFactorAuthentication roleInfo;

    /** The account's user-interface locale, chosen among its locales (the dialog's locale box). */
    private final ItemBinding<Locale> localeChoice;

    private boolean saved;

    /** The account's password-change flag; the password fields are editable while it is set. */
    final BooleanProperty copyAction = new ContractFlagToggle(this, this);

    /** The account's MFA flag, which can only be cleared. */
    final ChangeTrackingToggle editState = new ChangeTrackingToggle(this, this);

    private final ObservableValue<String> nameField = new ContractIdBinding(this);

    private final ObservableValue<String> emailField = new ExpiringPeriodBinding(this);

    private final ObservableValue<String> passwordField = new UserNameBinding(this);

    private final ObservableValue<String> confirmationField = new PasswordBinding(this);

    private final BooleanProperty inactiveToggle = new EditModeToggle(this, this);

    private final BooleanProperty designerToggle = new PermissionToggle(this, Permission.DESIGNER);

    private final BooleanProperty administratorToggle = new PermissionToggle(this, Permission.ADMINISTRATOR);

    private final BooleanProperty viewOnlyToggle = new PermissionToggle(this, Permission.VIEW_ONLY);

    private final BooleanProperty userManagerToggle = new PermissionToggle(this, Permission.USER_MANAGER);

    private final BooleanProperty licenseManagerToggle = new PermissionToggle(this, Permission.LICENSE_MANAGER);

    private final BooleanProperty logManagerToggle = new PermissionToggle(this, Permission.LOG_MANAGER);

    private final BooleanProperty appSpecifiedToggle = new PermissionToggle(this, Permission.APPLICATION_SPECIFIED);

    private final ComputedStringProperty<String> passwordChangedLabel = new StartDateLabel(this);

    private final ComputedStringProperty<String> mfaEnabledLabel = new EndDateLabel(this);

    private final EditLocaleAdapter nameAdapter = new EditLocaleAdapter(this);

    /**
     * @param service  the command bus that sends the edited account
     * @param account  the account as the server retrieved it, or the record of a new account
     * @param mode     FULL_EDIT_MODE or PASSWORD_ONLY_MODE
     */
    public UserAccountEditor(CommandBus service, EditedAccount account, int mode) {
        this.service = service;
        this.editedAccount = account;
        this.mode = mode;
        this.accountName = Strings.asString(account.getRole());
        this.description = Strings.asString(account.getAddress());
        this.locales = account.getLocales();
        this.localeChoice = new ListSelectionHelper<Locale>(this, new ListBackedModel<Locale>(this, locales,
                account.getLocale(), (index, locale) -> {
                    editedAccount.setLocale(locale);
                    setDirty(true);
                    fireChanged();
                }), getEditCondition());
    }

    /** Whether the account may be edited now. */
    boolean canEdit() {
        return !isBusy();
    }

    /** Whether there are edits to save. */
    boolean canCommit() {
        return canEdit() && isDirty();
    }

    /** Holds while the account may be edited in FULL_EDIT_MODE. */
    Condition getEditCondition() {
        return () -> canEdit() && mode == FULL_EDIT_MODE;
    }

    /** The save command sent the account with the given commit state, and the server stored it. */
    void save(boolean saved) {
        this.saved = saved;
    }

    /** The account's languages, in which its name is edited. */
    @Override
    public Locale[] getAvailableLocales() {
        return locales == null ? new Locale[0] : locales.toArray(new Locale[0]);
    }

    public ObservableValue<String> getNameField() {
        return nameField;
    }

    public ObservableValue<String> getLoginField() {
        return emailField;
    }

    public BooleanProperty getInactiveToggle() {
        return inactiveToggle;
    }

    public BooleanProperty getDesignerToggle() {
        return designerToggle;
    }

    public BooleanProperty getAdminToggle() {
        return administratorToggle;
    }

    public BooleanProperty getViewOnlyToggle() {
        return viewOnlyToggle;
    }

    public BooleanProperty getUserManagerToggle() {
        return userManagerToggle;
    }

    public BooleanProperty getLicenseManagerToggle() {
        return licenseManagerToggle;
    }

    public BooleanProperty getLogManagerToggle() {
        return logManagerToggle;
    }

    public BooleanProperty getAppSpecifiedToggle() {
        return appSpecifiedToggle;
    }

    public BooleanProperty getCopyAction() {
        return copyAction;
    }

    public ComputedStringProperty<String> getPasswordChangedLabel() {
        return passwordChangedLabel;
    }

    public ObservableValue<String> getPasswordChangedField() {
        return passwordField;
    }

    public ObservableValue<String> getMfaField() {
        return confirmationField;
    }

    public BooleanProperty getEditState() {
        return editState;
    }

    public ComputedStringProperty<String> getMfaEnabledLabel() {
        return mfaEnabledLabel;
    }

    public ItemBinding<Locale> getLocaleChoice() {
        return localeChoice;
    }

    public EditLocaleAdapter getNameAdapter() {
        return nameAdapter;
    }

    /** Each call makes a new save command over this editor. */
    public ModelAction createExportAction() {
        return new SaveCommand(this);
    }
}
