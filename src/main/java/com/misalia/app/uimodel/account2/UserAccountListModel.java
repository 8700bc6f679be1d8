package com.misalia.app.uimodel.account2;

import com.misalia.app.admin.task.DeleteUserAccountTask;
import com.misalia.app.admin.task.RetrieveUserAccountListTask;
import com.misalia.app.admin.task.UserAccountCsvWriter;
import com.misalia.app.admin.task.UserAccountImporter;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.license.LicenseUsage.Users;
import com.misalia.app.common.mlgadgets.ClipboardCopyAction;
import com.misalia.app.common.mlgadgets.ClipboardPasteAction;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.data.remote.query.NewUserRecord;
import com.misalia.app.data.remote.query.UserRecord;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.uimodel.options.UserAccountTableModel;
import com.misalia.basis.server.ServerCommand;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.client.command.CommandBus;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.security.PublicKey;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.LongSupplier;

/**
 * The user account manager's model: the server's user accounts with their rights, the licence's
 * counts of users by kind and the server's public key, as the server lists them
 * ({@link RetrieveUserAccountListTask}). It opens the account dialog's editor on a selected or a
 * new account, deletes the selected account, and copies the accounts to the clipboard as the
 * tab-separated text that its paste reads back (adding or updating the accounts it names).
 */
public final class UserAccountListModel extends PropertyOwner {

    /** The table's columns: the keys that the dialog's columns are set up by. */
    static final String[] COLUMNS = { "User Account Name", "Name", "Password Changed On",
            "Multi-factor Authentication", "Inactive", "Authorized As Designer", "Authorized As Administrator",
            "View Only User", "Authorized As User Manager", "Authorized As License Manager",
            "Authorized As Log Manager", "Application Specified" };

    final CommandBus service;

    private final Configuration settings;

    /** Formats the public key for the notes field; nothing is shown without it. */
    private ViewContext keyFormat;

    /** The accounts, their languages, the server's key and the user counts of the last load. */
    List<UserAccount> accounts = Collections.emptyList();

    List<Locale> locales = Collections.emptyList();

    PublicKey publicKey;

    Users users;

    private UserAccount selected;

    private final LazyHolder tables = new LazyHolder();

    private final BindingFactory accountPage = new BindingFactory() {
        @Override
        public Binding create(Object key) {
            return new SourceBinding<UserAccount>(false, new ValueSource<UserAccount>() {
                @Override
                public Object getKey() {
                    return accounts;
                }

                @Override
                public DataSource<UserAccount> createSource() {
                    return new TableDataSource<UserAccount>(UserAccountListModel.this, accounts,
                            new UserAccountTableModel(), (index, account) -> {
                                selected = account;
                                fireChanged();
                            });
                }
            });
        }
    };

    /** Deletes the selected account (its flag forces the deletion of an account in use). */
    private final FormCommand deleteCommand = new FormCommand() {
        @Override
        public boolean canCommit() {
            return selected != null && !isBusy();
        }

        @Override
        public void commit(boolean force) {
            service.execute(new DeleteUserAccountTask(selected.getId(), force));
            load();
        }
    };

    /** The clipboard actions, made when they are first asked for. */
    private ClipboardCopyAction copyAction;

    private ClipboardPasteAction pasteAction;

    private final ObservableValue<String> unrestrictedCount = new CountValue(() -> users.unrestricted);

    private final ObservableValue<String> commonCount = new CountValue(() -> users.common);

    private final ObservableValue<String> viewOnlyCount = new CountValue(() -> users.viewOnly);

    private final ObservableValue<String> inactiveCount = new CountValue(() -> users.inactive);

    private final ObservableValue<String> keyText = new ObservableValue<String>() {
        @Override
        public String getValue() {
            return publicKey == null || keyFormat == null ? "" : String.valueOf(keyFormat.translate(publicKey));
        }

        @Override
        public boolean isEditable() {
            return false;
        }
    };

    /**
     * @param service  the command bus that the accounts are read, saved and deleted through
     * @param settings shows the progress and the messages of the copy and the paste
     */
    public UserAccountListModel(CommandBus service, Configuration settings) {
        this.service = service;
        this.settings = settings;
        register(tables);
    }

    /** The view context that the server's public key is shown through. */
    public void setQueryParams(ViewContext keyFormat) {
        this.keyFormat = keyFormat;
    }

    /** Reads the accounts, the user counts and the server's key again. */
    public void load() {
        final RetrieveUserAccountListTask list = service.execute(new RetrieveUserAccountListTask());
        accounts = list.getAccounts();
        locales = list.getLocales();
        publicKey = list.getPublicKey();
        users = list.getCredentials();
        selected = null;
        setDirty(false);
        fireChanged();
    }

    /** The accounts as the dialog's table shows them. */
    public DataSource<UserAccount> getAccountPage() {
        return (DataSource<UserAccount>) tables.get(accountPage);
    }

    /** The account selected in the table; null when none is. */
    public UserAccount getSelectedAccount() {
        return selected;
    }

    /** The account dialog's editor of the selected account. */
    public UserAccountEditor createEditor() {
        return new UserAccountEditor(service, new UserRecord(selected), UserAccountEditor.FULL_EDIT_MODE);
    }

    /** The account dialog's editor of a new account, whose password is encrypted with the server's key. */
    public UserAccountEditor createNewEditor() {
        return new UserAccountEditor(service, new NewUserRecord(publicKey, locales), UserAccountEditor.FULL_EDIT_MODE);
    }

    /** Deletes the selected account (the dialog's Delete button). */
    public FormCommand getDeleteAction() {
        return deleteCommand;
    }

    /** Copies the accounts to the clipboard as tab-separated text. */
    public ClipboardCopyAction getCopyAction() {
        if (copyAction == null) {
            copyAction = new ClipboardCopyAction(Toolkit.getDefaultToolkit().getSystemClipboard(), settings) {
                @Override
                public Transferable createTransferable() {
                    return new StringSelection(getAccountsText());
                }
            };
        }
        return copyAction;
    }

    /** The accounts as tab-separated text, which the paste reads back. */
    String getAccountsText() {
        final StringBuilder text = new StringBuilder();
        new UserAccountCsvWriter(accounts, locales, text, '\t', settings::show).export();
        return text.toString();
    }

    /** Adds or updates the accounts that the clipboard's tab-separated text names. */
    public ClipboardPasteAction getPasteAction() {
        if (pasteAction == null) {
            pasteAction = new AccountPaste();
        }
        return pasteAction;
    }

    /** The licence's count of unrestricted users. */
    public ObservableValue<String> getUnrestrictedCount() {
        return unrestrictedCount;
    }

    /** The licence's count of common users. */
    public ObservableValue<String> getCommonCount() {
        return commonCount;
    }

    /** The licence's count of view-only users. */
    public ObservableValue<String> getViewOnlyCount() {
        return viewOnlyCount;
    }

    /** The count of inactive users. */
    public ObservableValue<String> getInactiveCount() {
        return inactiveCount;
    }

    /** The server's public key, as the view context shows it. */
    public ObservableValue<String> getKeyText() {
        return keyText;
    }

    /** A count of the last load; blank before the first. */
    private final class CountValue implements ObservableValue<String> {

        private final LongSupplier count;

        CountValue(LongSupplier count) {
            this.count = count;
        }

        @Override
        public String getValue() {
            return users == null ? "" : String.valueOf(count.getAsLong());
        }

        @Override
        public boolean isEditable() {
            return false;
        }
    }

    /** The paste: the clipboard's rows go through the importer, then the list is read again. */
    private final class AccountPaste extends ClipboardPasteAction implements Runnable {

        AccountPaste() {
            super(Toolkit.getDefaultToolkit().getSystemClipboard(), UserAccountListModel.this, settings);
        }

        @Override
        protected Object createRecordHandler() {
            return new UserAccountImporter(accounts, locales, Collections.<Locale>emptyList(),
                    command -> service.execute(command), settings::show, () -> { });
        }

        @Override
        public void run() {
            load();
        }
    }
}
