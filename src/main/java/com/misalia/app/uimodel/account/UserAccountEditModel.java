/*
 * Holds the editable state of one user account for a form: buffered texts for name, login, email
 * and password, toggles and a locale choice bound to the account, and the save action. Field
 * models read and write the package-visible fields directly. The text models buffer values here
 * until SaveUserAccountAction copies them into the account, while toggles and the locale pickers
 * write to the account at once. Every change path marks the model modified and fires a change, and
 * editMode together with isEditable decides which controls are enabled.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.commands.admin.accounts.EditableUserAccount;
import com.misalia.app.common.model.ActionModel;
import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.model.CachedChoiceSource;
import com.misalia.app.common.ui.ChoiceModel;
import com.misalia.app.common.model.ListChoiceSource;
import com.misalia.app.common.model.ToggleModel;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.common.list.Condition;
import com.misalia.app.domain.security.users.Permission;
import com.misalia.base.intl.choice.ReportNameChoice;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.client.session.Session;

public final class UserAccountEditModel
extends BaseModel
{
    
    // CONSTANTS ===============================================================
    
    public static final EditMode FULL_EDIT     = EditMode.EDIT_FULL;
    /**
     * Code here compares editMode only against FULL_EDIT, so in PASSWORD_EDIT the manager toggle
     * and report name choice stay disabled.
     */
    public static final EditMode PASSWORD_EDIT = EditMode.EDIT_PASSWORD_ONLY;
    
    // INSTANCE FIELDS =========================================================
    
    final Session                     core;
    
    /**
     * Not final: the save action replaces it with the account returned by the session, so the
     * field models read owner.account on each call instead of keeping a copy.
     */
    EditableUserAccount            account;
    
    final EditMode                         editMode;
    
    private ValueModel<String>
                                         nameField =
                                                 new DisplayNameField(this);
    
    private final ValueModel<String>
                                         passwordField =
                                                 new PasswordField(this);
    
    private final ChoiceModel                       localeField;
    
    /**
     * Named editableFlag but backed by ManagerRoleToggle, which binds the account's privileged
     * setting.
     */
    private final ToggleModel
                                         editableFlag =
                                                 new ManagerRoleToggle(
                                                         this,
                                                         this);
    
    /**
     * Each role toggle is bound to one Permission, in the same order as the permission columns 4
     * to 10 of UserAccountTableModel.
     */
    private final ToggleModel
                                         roleFlagA =
                                                 new ProductAccessToggle(
                                                         this,
                                                         Permission.DESIGNER);
    
    private final ToggleModel
                                         roleFlagB =
                                                 new ProductAccessToggle(
                                                         this,
                                                         Permission.ADMINISTRATOR);
    
    private final ToggleModel
                                         roleFlagC =
                                                 new ProductAccessToggle(
                                                         this,
                                                         Permission.VIEW_ONLY);
    
    private final ToggleModel
                                         roleFlagD =
                                                 new ProductAccessToggle(
                                                         this,
                                                         Permission.USER_MANAGER);
    
    private final ToggleModel
                                         roleFlagE =
                                                 new ProductAccessToggle(
                                                         this,
                                                         Permission.LICENSE_MANAGER);
    
    private final ToggleModel
                                         roleFlagF =
                                                 new ProductAccessToggle(
                                                         this,
                                                         Permission.LOG_MANAGER);
    
    private final ToggleModel
                                         roleFlagG =
                                                 new ProductAccessToggle(
                                                         this,
                                                         Permission.APPLICATION_SPECIFIED);
    
    /**
     * Package-visible because LoginField and EmailField consult it for editability; it mirrors the
     * account's password change setting.
     */
    final ToggleModel
                                         activeFlag =
                                                 new LicenseRoleToggle(
                                                         this,
                                                         this);
    
    private ValueModel<String>
                                         passwordChangedField =
                                                 new PasswordChangedText(this);
    
    private ValueModel<String>
                                         loginField =
                                                 new LoginField(this);
    
    private ValueModel<String>
                                         emailField =
                                                 new EmailField(this);
    
    /**
     * Backed by LocaleSelectionHandler, which edits the account's report name formatter.
     */
    private ReportNameChoice licenseListener =
                                                 new LocaleSelectionHandler(this);
    
    /**
     * Buffered texts reach the account only through the save action, so discarding this model
     * discards unsaved edits.
     */
    String                        displayName;
    
    /**
     * login and email start null because the constructor never sets them, so canExecute blocks a
     * password change until a login is typed.
     */
    String                        login;
    
    String                        email;
    
    String                        password;
    
    
    // CONSTRUCTORS ===========================================================
    
    public UserAccountEditModel(
            Session core,
            EditableUserAccount            account,
            EditMode                editMode)
    {
        this.core       = core;
        this.account    = account;
        // The name and password texts are seeded from the account's name and label, turned into
        // strings by TextUtil.asString.
        this.displayName = TextUtil.asString(
                account.getAccountName());
        this.password = TextUtil.asString(
                account.getLabel());
        this.editMode   = editMode;
        
        // The ListChoiceSource lists the account's locales with its current locale preselected and
        // reports picks to LocaleSelectionListener2; CachedChoiceSource wraps it.
        CachedChoiceSource task =
            new CachedChoiceSource(
                   new ListChoiceSource(
                          this,
                          account.getLocales(),
                          account.getLocale(),
                          new LocaleSelectionListener2(
                                  this,
                                  account
                          )
                   )
            );
        
        // This model is passed both as owner and as BaseModel, so the choice reports to this form.
        this.localeField =
                  new LocaleListModel(
                          this,
                          this,
                          task
                  );
    }
    
    
    /** Whether the account may be edited now. */
    boolean isEditingAllowed()
    {
        // Delegates to the inherited isEditable; the password field, locale list, manager toggle
        // and report name choice all consult it.
        return isEditable();
    }
    
    
    /** Holds while the account may be edited in the FULL_EDIT mode (the product access toggles). */
    Condition getEditCondition()
    {
        // The lambda is evaluated on each test, so it follows later changes of the editable state.
        return () -> isEditingAllowed() && editMode == FULL_EDIT;
    }
    
    
    /** The account's locale was picked: the form is modified and its views show it. */
    void updateLocale()
    {
        setModified(true);
        fireChanged();
    }
    
    
    public ValueModel<String> getNameField()
    {
        return nameField;
    }
    
    
    public ValueModel<String> getPasswordField()
    {
        return passwordField;
    }
    
    
    public ChoiceModel getLocaleField()
    {
        return localeField;
    }
    
    
    public ToggleModel getEditableFlag()
    {
        return editableFlag;
    }
    
    
    public ToggleModel getDesignerFlag()
    {
        return roleFlagA;
    }
    
    
    public ToggleModel getAdministratorFlag()
    {
        return roleFlagB;
    }
    
    
    public ToggleModel getViewOnlyFlag()
    {
        return roleFlagC;
    }
    
    
    public ToggleModel getUserManagerFlag()
    {
        return roleFlagD;
    }


    public ToggleModel getLicenseManagerFlag()
    {
        return roleFlagE;
    }


    public ToggleModel getLogManagerFlag()
    {
        return roleFlagF;
    }


    public ToggleModel getApplicationSpecifiedFlag()
    {
        return roleFlagG;
    }


    public ToggleModel getActiveFlag()
    {
        return activeFlag;
    }
    
    
    public ValueModel<String> getPasswordChangedField()
    {
        return passwordChangedField;
    }
    
    
    public ValueModel<String> getLoginField()
    {
        return loginField;
    }
    
    
    public ValueModel<String> getEmailField()
    {
        return emailField;
    }
    
    
    public ReportNameChoice getReportNameChoice()
    {
        return licenseListener;
    }
    
    
    /**
     * Returns a new action on each call; every one shares this model's state, so all see the same
     * modified flag.
     */
    public ActionModel createSaveAction()
    {
        return new SaveUserAccountAction(this);
    }
    
    
    @Override
    public boolean isModified()
    {
        return super.isModified();
    }
}
