/*
 * Form model for editing one account. The constructor binds an AccountEdit, copies its name and
 * label into plain string fields, and builds the locale list. For an existing account it also
 * looks the account up, fills createdAccount and sets both dirty-toggle flags true. The field,
 * toggle and chooser helpers read and write this model's package fields and the shared edit,
 * marking the form modified on change. SaveAccountAction, from createSaveAction, writes the fields
 * back, executes the edit, replaces account with the result and calls saveAccount.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.CaptionedField;
import com.misalia.framework.ui.command.Command;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.ListCatalog;
import com.misalia.app.common.ui.ListChooser;
import com.misalia.app.common.ui.ToggleBase;
import com.misalia.app.common.binding.SelectionList;
import com.misalia.app.common.list.Condition;
import com.misalia.app.domain.model.accounts.Account;
import com.misalia.app.domain.core.cache.AccountId;
import com.misalia.app.domain.model.accounts.AccountPermission;
import com.misalia.app.service.admin.accounts.AccountEdit;
import com.misalia.app.service.admin.accounts.ExistingAccountEdit;
import com.misalia.basis.util.text.TextUtils;
import com.misalia.base.values.text.ValueKindChooser;
import com.misalia.client.session.AppSettings;
import com.misalia.shared.accounts.AccountLookup;
import com.misalia.shared.accounts.AccountUpdate;

import java.util.Locale;

public final class UserAccountEditModel extends FormGadgetBase
{
    final AppSettings eventBus;
    /**
     * Not final because SaveAccountAction replaces it with the edit the event bus returns; the
     * helpers read it on every call, so they follow the replacement.
     */
    AccountEdit account;
    /**
     * Field initializers run before the constructor assigns account, so helpers such as
     * AccountNameField only store this here and read account later.
     */
    private CaptionedField<String> nameField =
            new AccountNameField(this);
    /**
     * Holds an AccountLabelField, so it edits the label text that SaveAccountAction stores as the
     * account's label.
     */
    private final CaptionedField<String> passwordField =
            new AccountLabelField(this);
    private final SelectionList editorState;
    private final Command enabledToggle =
            new ToggleFlagAction(this, this);
    /**
     * One toggle per permission, A to G: designer, administrator, view only, application manager,
     * user manager, license manager, log manager.
     */
    private final Command flagToggleA =
            new PermissionToggle(this, AccountPermission.DESIGNER);
    private final Command flagToggleB =
            new PermissionToggle(this, AccountPermission.ADMINISTRATOR);
    private final Command flagToggleC =
            new PermissionToggle(this, AccountPermission.VIEW_ONLY);
    private final Command flagToggleD =
            new PermissionToggle(this, AccountPermission.APPLICATION_MANAGER);
    private final Command flagToggleE =
            new PermissionToggle(this, AccountPermission.USER_MANAGER);
    private final Command flagToggleF =
            new PermissionToggle(this, AccountPermission.LICENSE_MANAGER);
    private final Command flagToggleG =
            new PermissionToggle(this, AccountPermission.LOG_MANAGER);
    /**
     * Package-visible because AccountFirstTextField casts it to ToggleBase to decide whether the
     * first text may be typed.
     */
    final Command enabledFlagToggle =
            new ToggleEnabledAction(this, this);
    private CaptionedField<String> lastModifiedField =
            new LastModifiedTextField(this);
    /**
     * Holds an AccountFirstTextField, which edits firstText, the text SaveAccountAction uses as
     * the first password.
     */
    private CaptionedField<String> labelField =
            new AccountFirstTextField(this);
    private CaptionedField<String> extraField =
            new AccountSecondTextField(this);
    private ValueKindChooser localeChooser =
            new LocaleChooserModel(this);
    /**
     * Form copies that SaveAccountAction reads; only name and label are seeded from the edit in
     * the constructor.
     */
    String name;
    String firstText;
    String secondText;
    String label;
    /**
     * Set only when the constructor's lookup finds the existing account; saveAccount reads its
     * key.
     */
    Account createdAccount;
    private CreatedDateTextField createdDateField =
            new CreatedDateTextField(this);
    /**
     * Both flags start false, so the toggle is not dirty and stays disabled until the lookup sets
     * them.
     */
    final DirtyFlagToggle dirtyToggle = new DirtyFlagToggle(
            this, this);

    /**
     * The text setters mark the form modified, so setModified(false) has to come after them and
     * the toggle change.
     */
    public void reset()
    {
        this.getLabelField().setText("");
        this.getExtraField().setText("");
        ((ToggleBase) this.getEnabledFlagToggle()).setChecked(false);
        this.account.setChangePassword(false);
        this.setModified(false);
        this.fireChanged();
    }

    public CaptionedField<String> getNameField()
    {
        return this.nameField;
    }

    public CaptionedField<String> getPasswordField()
    {
        return this.passwordField;
    }

    public SelectionList getEditorState()
    {
        return this.editorState;
    }

    public Command getEnabledToggle()
    {
        return this.enabledToggle;
    }

    public Command getFlagToggleA()
    {
        return flagToggleA;
    }

    public Command getFlagToggleB()
    {
        return flagToggleB;
    }

    public Command getFlagToggleC()
    {
        return flagToggleC;
    }

    public Command getFlagToggleD()
    {
        return flagToggleD;
    }

    public Command getFlagToggleE()
    {
        return flagToggleE;
    }

    public Command getFlagToggleF()
    {
        return flagToggleF;
    }

    public Command getFlagToggleG()
    {
        return flagToggleG;
    }

    public Command getEnabledFlagToggle()
    {
        return this.enabledFlagToggle;
    }

    public CaptionedField<String> getLastModifiedField()
    {
        return this.lastModifiedField;
    }

    public CaptionedField<String> getLabelField()
    {
        return this.labelField;
    }

    public CaptionedField<String> getExtraField()
    {
        return this.extraField;
    }

    public ValueKindChooser getLocaleChooser()
    {
        return this.localeChooser;
    }

    /**
     * Every call builds a new action bound to this model.
     */
    public FormCommand createSaveAction()
    {
        return new SaveAccountAction(this);
    }

    @Override
    public boolean isValid()
    {
        return super.isValid();
    }

    public UserAccountEditModel(final AppSettings eventBus,
            final AccountEdit account)
    {
        this.eventBus = eventBus;
        this.account = account;
        this.name = TextUtils.toText(this.account.getAccountName());
        this.label = TextUtils.toText(this.account.getLabel());

        // The chooser starts at the edit's current locale; a pick goes to LocaleSelectionListener,
        // which sets the locale and calls onLocaleChanged.
        final ListChooser<String, Locale>
                selectLang = new ListChooser<>(this,
                this.account.getLocales(), this.account.getLocale(),
                new LocaleSelectionListener(this));

        final ListCatalog<String> stringListProvider =
                new ListCatalog<>(selectLang);
        // The ListCatalog wraps the chooser as the string provider for the visible locale list.
        this.editorState = new LocaleSelectionList(this,
                this, stringListProvider);

        // Only an existing account is looked up; a new one leaves createdAccount null and the
        // dirty toggle disabled.
        if (account instanceof ExistingAccountEdit)
        {
            final ExistingAccountEdit existingAccount =
                    (ExistingAccountEdit) account;
            final AccountId accountId = existingAccount.getAccountId();
            final String id = accountId.getValue().toString();

            final AccountLookup query =
                    eventBus.execute(new AccountLookup(id));
            // With a result, the found account is kept and both flags become true, which enables
            // the dirty toggle.
            if (query.getResult() != null)
            {
                this.createdAccount = query.getAccount();
                this.dirtyToggle.setFlags(true);
            }
        }
    }

    /**
     * Example: after a successful lookup both flags are true; if the user unchecks the dirty
     * toggle, isDirty turns true and this sends an AccountUpdate with the created account's key
     * and the given value. Without a change it returns at once.
     */
    public void saveAccount(final boolean enabled)
    {
        if (!this.dirtyToggle.isDirty())
            return;

        final AccountUpdate updateCommand =
                new AccountUpdate(
                        this.createdAccount.getKey(), enabled);
        eventBus.execute(updateCommand);
        this.setModified(false);
        this.fireChanged();
    }

    public Command getDirtyToggle()
    {
        return this.dirtyToggle;
    }

    public CaptionedField<String> getCreatedDateField()
    {
        return this.createdDateField;
    }

    /**
     * What the permission toggles may be changed under: while the form is editable.
     */
    Condition getEditState()
    {
        return this::isEditable;
    }

    /**
     * The account's locale was chosen anew: the form is modified.
     */
    void onLocaleChanged()
    {
        this.setModified(true);
        this.fireChanged();
    }
}
