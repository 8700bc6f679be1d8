/*
 * Top-level form model for the account list. load runs an AccountsLoad through the event bus,
 * fills the accounts, locales, public key, ID counts and selected account code, clears modified
 * and fires a change, and then queries userAccountList separately. The selection, ID texts, toggle
 * action and clipboard actions read those package fields directly, so they see null or default
 * data until load has run. openSelectedAccount and openNewAccount each build a
 * UserAccountEditModel on the same event bus: one over a deep copy of the selected account, the
 * other over a new edit made from the loaded key and locales.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.info.IdSet;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.GadgetFactory;
import com.misalia.app.common.ui.Selection;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.domain.model.accounts.Account;
import com.misalia.app.domain.core.cache.AccountId;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.service.admin.accounts.AccountsLoad;
import com.misalia.app.service.admin.accounts.ExistingAccountEdit;
import com.misalia.app.service.admin.accounts.NewAccountEdit;
import com.misalia.base.context.AccountStore;
import com.misalia.basis.message.FormMessage;
import com.misalia.basis.util.io.SerializationUtil;
import com.misalia.basis.util.io.DeserializationException;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.util.logging.AuditLogger;
import com.misalia.framework.ui.action.Action2;
import com.misalia.client.session.AppSettings;
import com.misalia.shared.accounts.AccountListQuery;

import java.security.PublicKey;
import java.util.List;
import java.util.Locale;

public final class AccountsModel extends FormGadgetBase
{
    /**
     * The constant named owner holds the caption of the first column; it is a static string,
     * distinct from the owner fields of the helper classes.
     */
    public static final String owner = "User Account Name";
    public static final String nameLabel = "Name";
    public static final String passwordChangedLabel =
            "Password Changed On";
    public static final String mfaLabel = "Multi-factor Authentication";
    public static final String inactiveLabel = "Inactive";
    public static final String designerLabel =
            "Authorized As Designer";
    public static final String administratorLabel =
            "Authorized As Administrator";
    public static final String viewOnlyLabel = "View Only User";
    public static final String applicationManagerLabel =
            "Personal Application Manager";
    public static final String userManagerLabel =
            "Authorized As User Manager";
    public static final String licenseManagerLabel =
            "Authorized As License Manager";
    public static final String logManagerLabel =
            "Authorized As Log Manager";
    public static final String applicationSpecifiedLabel =
            "Application Specified";

    /**
     * Twelve captions in column order; applicationManagerLabel is not among them.
     */
    static final String[] columnNames = new String[] { owner, nameLabel,
            passwordChangedLabel,
            mfaLabel,
            inactiveLabel, designerLabel, administratorLabel,
            viewOnlyLabel, userManagerLabel, licenseManagerLabel,
            logManagerLabel,
            applicationSpecifiedLabel,
    };

    /**
     * One logger shared by all instances; load writes one entry after refreshing the form data.
     */
    private static final AuditLogger logger =
            new AuditLogger(AccountsModel.class);
    /**
     * Package-visible because the helper actions run commands on it and because each edit model
     * opened here receives it.
     */
    final AppSettings eventBus;
    private final AccountStore context;
    /**
     * These helpers are created in field initializers, before the constructor assigns eventBus and
     * context; each one only stores this at construction.
     */
    private final GadgetFactory selectionFactory =
            new AccountSelectionFactory(this);
    private final FormCommand applyAction =
            new ToggleAccountAction(this);
    private final CaptionedField<String> primaryIdText =
            new PrimaryIdText(this);
    private final CaptionedField<String> secondaryIdText =
            new SecondaryIdText(this);
    private final CaptionedField<String> tertiaryIdText =
            new TertiaryIdText(this);
    private final CaptionedField<String> idText = new IdText(this);
    private final CaptionedField<String> translatedText =
            new TranslatedTextValue(this);
    /**
     * Added as a child in the constructor; getAccountSelection asks it for the selection gadget.
     */
    private final LazyHolder selectionModel =
            new LazyHolder();
    /**
     * Created in the constructor, not inline, because both need the context parameter.
     */
    private final CsvCopyAction clipboardCopy;
    private final ClipboardImportAction clipboardImport;
    /**
     * Set through setTranslator; TranslatedTextValue uses it whenever selectedAccountCode is
     * non-null, so it must be set before that text is read after a load.
     */
    PointOfView translator;
    private List<Account> userAccountList;
    List<UserAccount> accounts;
    PublicKey publicKey;
    List<Locale> locales;
    /**
     * Starts at IdSet.DEFAULT, so the four ID texts have numbers before the first load.
     */
    IdSet settings = IdSet.DEFAULT;
    /**
     * Null means there is no translated text; see TranslatedTextValue.
     */
    FormMessage selectedAccountCode;

    public void setTranslator(final PointOfView translator)
    {
        this.translator = translator;
    }

    public AccountsModel(final AppSettings eventBus,
            final AccountStore context)
    {
        this.eventBus = eventBus;
        this.context = context;
        this.clipboardCopy = new CsvCopyAction(this, context);
        this.clipboardImport =
                new ClipboardImportAction(this, context);
        // Registers the lazy holder as a child of this form.
        this.addChild(this.selectionModel);
    }

    /**
     * Passes selectionFactory to the holder in case it must build the gadget; the unchecked cast
     * assumes the gadget the factory builds is a Selection.
     */
    public Selection<UserAccount> getAccountSelection()
    {
        return (Selection<UserAccount>)
                this.selectionModel.getOrCreate(this.selectionFactory);
    }

    public CaptionedField<String> getPrimaryIdText()
    {
        return this.primaryIdText;
    }

    public CaptionedField<String> getSecondaryIdText()
    {
        return this.secondaryIdText;
    }

    public CaptionedField<String> getTertiaryIdText()
    {
        return this.tertiaryIdText;
    }

    public CaptionedField<String> getIdText()
    {
        return this.idText;
    }

    public CaptionedField<String> getTranslatedText()
    {
        return this.translatedText;
    }

    /**
     * Null when nothing is selected; openSelectedAccount and ToggleAccountAction both guard
     * against that.
     */
    public UserAccount getSelectedAccount()
    {
        return this.getAccountSelection().getSelected();
    }

    /**
     * Precondition: an account is selected, otherwise IllegalStateException is thrown. The
     * returned model edits an ExistingAccountEdit and shares this model's event bus.
     */
    public UserAccountEditModel openSelectedAccount()
    {
        if (this.getSelectedAccount() == null)
            throw new IllegalStateException(
                    "User account not selected!");

        try
        {
            // Edit a deep copy so the listed account stays untouched
            final byte[] accountBytes =
                    SerializationUtil.toBytes(this.getSelectedAccount());
            final UserAccount
                    userAccountAccount = (UserAccount) SerializationUtil.fromBytes(accountBytes);
            final ExistingAccountEdit account =
                    new ExistingAccountEdit(userAccountAccount);
            return new UserAccountEditModel(this.eventBus, account);
        }
        catch (DeserializationException e)
        {
            // DeserializationException is wrapped unchecked so callers need no checked handler.
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses publicKey and locales from the last load; before any load both are null.
     */
    public UserAccountEditModel openNewAccount()
    {
        final NewAccountEdit account =
                new NewAccountEdit(this.publicKey, this.locales);
        return new UserAccountEditModel(this.eventBus, account);
    }

    public FormCommand getApplyAction()
    {
        return this.applyAction;
    }

    public CsvCopyAction getCopyAction()
    {
        return this.clipboardCopy;
    }

    public ClipboardImportAction getImportAction()
    {
        return this.clipboardImport;
    }

    public void load()
    {
        // execute returns the filled command, and its getters supply every field set below.
        final AccountsLoad accountsLoad =
                this.eventBus.execute(new AccountsLoad());
        this.accounts = accountsLoad.getAccounts();
        this.locales = accountsLoad.getLocales();
        this.publicKey = accountsLoad.getPublicKey();
        this.settings = accountsLoad.getUserCounts();
        this.selectedAccountCode = accountsLoad.getSelectedAccountCode();

        // Clearing modified and firing a change here, before the second query, lets listeners see
        // the new accounts even though userAccountList is refreshed afterwards.
        this.setModified(false);
        this.fireChanged();
        logger.log("Loading ended.");

        // A separate query fills userAccountList, which only containsAccount reads.
        final AccountListQuery accountsQuery =
                this.eventBus.execute(new AccountListQuery());
        this.userAccountList = accountsQuery.getAccounts();
    }

    /**
     * Linear scan by account ID. It needs load to have run, because userAccountList is null until
     * then.
     */
    private boolean containsAccount(final AccountId id)
    {
        return userAccountList.stream()
                .filter(account -> account.getAccountId().equals(id))
                .findAny()
                .isPresent();
    }

    /**
     * The languages of the accounts' names, which the copied and imported text holds.
     */
    List<Locale> getFormContext()
    {
        return this.locales;
    }
}
