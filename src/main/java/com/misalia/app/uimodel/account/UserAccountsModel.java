/*
 * Backs the user account administration view. reload runs a RetrieveUserAccountListTask through
 * the session and copies its accounts, locales, public key, timestamps and key block into
 * package-visible fields. The table source, the timestamp and key texts, the clipboard actions and
 * the edit forms read those fields directly. The account table comes from a ModelCache registered
 * as a child model, and its selected row drives the state action and openForEditing. Before the
 * first reload the lists and key are null and the timestamps are 0.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.commands.admin.accounts.ExistingUserAccount;
import com.misalia.app.admin.task.RetrieveUserAccountListTask;
import com.misalia.app.commands.admin.accounts.NewUserAccount;
import com.misalia.app.common.model.ActionModel;
import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.model.CommandModel;
import com.misalia.app.common.model.ModelCache;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.TableModel;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.base.licensing.KeyBlock;
import com.misalia.base.licensing.LicenseService;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.serial.Serializer;
import com.misalia.basis.util.serial.SerializationException;
import com.misalia.client.session.Session;

import java.security.PublicKey;
import java.util.List;
import java.util.Locale;

public final class UserAccountsModel
extends BaseModel
{
    
    // CONSTANTS ==============================================================
    
    public static final String LABEL_USER_ACCOUNT_NAME = "User Account Name";
    public static final String LABEL_NAME              = "Name";
    public static final String LABEL_PASSWORD_CHANGED_ON = "Password Changed On";
    public static final String LABEL_INACTIVE          = "Inactive";
    public static final String LABEL_AUTHORIZED_DESIGNER = "Autorized As Designer";
    public static final String LABEL_AUTHORIZED_ADMINISTRATOR = "Autorized As Administrator";
    public static final String LABEL_VIEW_ONLY_USER = "View Only User";
    public static final String LABEL_PERSONAL_APPLICATION_MANAGER = "Personal Application Manager";
    public static final String LABEL_AUTHORIZED_USER_MANAGER = "Authorized As User Manager";
    public static final String LABEL_AUTHORIZED_LICENSE_MANAGER = "Authorized As License Manager";
    public static final String LABEL_AUTHORIZED_LOG_MANAGER = "Authorized As Log Manager";
    public static final String LABEL_APPLICATION_SPECIFIED = "Application Specified";
    
    
    /**
     * UserAccountTableModel's switch indexes columns in this order, from 0 for the account name to
     * 10 for application specified, so both must change together.
     */
    static final String[] COLUMN_NAMES =
    {
        LABEL_USER_ACCOUNT_NAME,
        LABEL_NAME,
        LABEL_PASSWORD_CHANGED_ON,
        LABEL_INACTIVE,
        LABEL_AUTHORIZED_DESIGNER,
        LABEL_AUTHORIZED_ADMINISTRATOR,
        LABEL_VIEW_ONLY_USER,
        LABEL_AUTHORIZED_USER_MANAGER,
        LABEL_AUTHORIZED_LICENSE_MANAGER,
        LABEL_AUTHORIZED_LOG_MANAGER,
        LABEL_APPLICATION_SPECIFIED
    };
    
    
    private static final Logger   LOG = new Logger(UserAccountsModel.class);
    
    
    // INSTANCE FIELDS ========================================================
    
    private final ModelFactory userTableFactory =
                          new UserAccountsFactory(this);
    
    /**
     * Backed by ApplyAccountChangeAction, which sends a state flag for the selected account and
     * then reloads.
     */
    private final ActionModel saveAction =
                          new ApplyAccountChangeAction(this);
    
    private final ValueModel<String>
                          createdTimeField =
                                new CreatedTimestampText(this);
    
    private final ValueModel<String>
                          modifiedTimeField =
                                new ModifiedTimestampText(this);
    
    private final ValueModel<String>
                          expiryTimeField =
                                new ExpiryTimestampText(this);
    
    private final ValueModel<String>
                          keyField =
                                new PublicKeyText(this);
    
    /**
     * Set through setKeyFormat; PublicKeyText needs it once a key block is loaded.
     */
    StringResolver keyFormat;
    
    private final AccountsClipboardExporter
                          clipboardExporter;
    
    private final AccountsClipboardImporter
                          clipboardImporter;
    
    private final ModelCache       selection =
                                new ModelCache();
    
    final Session     session;
    
    private final LicenseService       licenseService;
    
    /**
     * Filled by reload and read by UserAccountsSource, the clipboard actions and openForCreating.
     */
    List<UserAccount>        accounts;
    
    List<Locale>           locales;
    
    PublicKey                    publicKey;
    
    /**
     * Raw values, shown as decimal text by the timestamp fields.
     */
    long                     createdTime;
    
    long                     modifiedTime;
    
    long                     expiryTime;
    
    KeyBlock                keyBlock;
    
    
    public UserAccountsModel(
            Session             session,
            LicenseService licenseService)
    {
        this.session            = session;
        this.licenseService     = licenseService;
        // Both clipboard actions keep this model as owner and read its fields when they run, so
        // they see the data of the latest reload.
        this.clipboardExporter  = new AccountsClipboardExporter(
                                          this,
                                          licenseService);
        this.clipboardImporter  = new AccountsClipboardImporter(
                                          this,
                                          licenseService);
        
        addChildModel(selection);
    }
    
    
    public void setKeyFormat(StringResolver keyFormat)
    {
        this.keyFormat = keyFormat;
    }
    
    
    public TableModel<UserAccount> getAccounts()
    {
        // The table model comes from selection.get with userTableFactory; its rows read accounts
        // through UserAccountsSource at the moment they are requested.
        return (TableModel<UserAccount>)
                selection.get(userTableFactory);
    }
    
    
    public ValueModel<String> getCreatedTimeField()
    {
        return createdTimeField;
    }
    
    
    public ValueModel<String> getModifiedTimeField()
    {
        return modifiedTimeField;
    }
    
    
    public ValueModel<String> getExpiryTimeField()
    {
        return expiryTimeField;
    }
    
    
    public ValueModel<String> getKeyField()
    {
        return keyField;
    }
    
    
    public UserAccount getSelectedAccount()
    {
        // A null result counts as no selection for openForEditing and ApplyAccountChangeAction.
        return getAccounts().getSelectedItem();
    }
    
    
    public UserAccountEditModel openForEditing()
    {
        // Calling this with no row selected is a caller error and throws IllegalStateException.
        if(getSelectedAccount() == null)
        {
            throw new IllegalStateException(
                    "User account not selected!");
        }
        
        else
        {
            try
            {
                // edit a deep copy so the listed account stays untouched
                UserAccount userAccount =
                        (UserAccount) Serializer.deserialize(
                          Serializer.serialize(getSelectedAccount())
                        );
                
                // Edits always open in FULL_EDIT, with the copy wrapped as an ExistingUserAccount.
                return new UserAccountEditModel(
                        session,
                        new ExistingUserAccount(userAccount),
                        UserAccountEditModel.FULL_EDIT
                );
            }
            catch(SerializationException exc)
            {
                // Serialization failures are rethrown unchecked, wrapped in a RuntimeException.
                throw new RuntimeException(exc);
            }
        }
    }
    
    
    public UserAccountEditModel openForCreating()
    {
        // Uses the public key and locales from the last reload; before any reload both are null.
        return new UserAccountEditModel(
                session,
                new NewUserAccount(
                        this.publicKey,
                        this.locales),
                UserAccountEditModel.FULL_EDIT
        );
    }
    
    
    public ActionModel getSaveAction()
    {
        return saveAction;
    }
    
    
    public CommandModel getExportAction()
    {
        return clipboardExporter;
    }
    
    
    public CommandModel getImportAction()
    {
        return clipboardImporter;
    }
    
    
    public void reload()
    {
        // session.execute returns a RetrieveUserAccountListTask whose getters supply every loaded
        // field below.
        RetrieveUserAccountListTask result = session.execute(
                   new RetrieveUserAccountListTask()
                );
        
        this.accounts     = result.getAccounts();
        this.locales      = result.getLocales();
        this.publicKey    = result.getPublicKey();
        this.createdTime  = result.getCreatedTime();
        this.modifiedTime = result.getModifiedTime();
        this.expiryTime   = result.getExpiryTime();
        this.keyBlock     = result.getKeyBlock();
        
        // The fields are assigned before fireChanged so listeners that re-read the table and texts
        // see the new data; the modified flag is cleared because the view now matches what was
        // loaded.
        setModified(false);
        fireChanged();
        
        LOG.log("Loading ended.");
    }
}
