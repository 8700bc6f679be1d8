package com.misalia.app.service.command.account;

import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.api.model.account.UserAccountItem;
import com.misalia.app.api.service.application.AuthorizationEntry;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.model.workspace.AccountAuthorization;
import com.misalia.app.domain.model.workspace.AccountTable;
import com.misalia.app.domain.server.application.AuthorizationTable;
import com.misalia.app.model.data.ledger.AccountEntry;
import com.misalia.app.model.data.ledger.ItemListHolder;
import com.misalia.app.model.core.authority.AuthorizationEntryImpl;
import com.misalia.app.model.core.authority.AuthorizationTableImpl;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.collection.ItemList;

import java.util.ArrayList;
import java.util.List;

/**
 * The account screen's authorization table over an application's designer authorization table:
 * its users as the server's accounts ({@code UserAccountOperations.getAccounts()}), its entries as
 * rows. Made on the server; {@link #writeBack()} puts the rows into the table before it is saved.
 */
public final class AccountRows implements ItemListHolder {

    private final AuthorizationTableImpl table;
    private final List<UserAccount> accounts;
    /** The rows; a row that the screen adds stands over a new entry of the table. */
    private final ItemList<AccountAuthorization> rows;

    AccountRows(final AuthorizationTable authorizations) {
        this.table = (AuthorizationTableImpl) authorizations;
        this.rows = new ItemList<>(() -> new Row((AuthorizationEntryImpl) table.getEntries().addNew(), null), null);
        this.accounts = accountsOf(table.getUsers());
        for (AuthorizationEntry entry : table.getEntries()) {
            rows.add(new Row((AuthorizationEntryImpl) entry, find(accounts, entry.getUser())));
        }
    }

    /** The account among the accounts that the user item names; null when none does. */
    public static UserAccount find(final List<UserAccount> accounts, final UserAccountItem user) {
        if (user != null) {
            for (UserAccount account : accounts) {
                if (user.getId().equals(account.getId())) {
                    return account;
                }
            }
        }
        return null;
    }

    /** The server's accounts that the user items name, in the items' order. */
    public static List<UserAccount> accountsOf(final List<UserAccountItem> users) {
        final List<UserAccount> all = ServiceLocator.get(UserAccountService.class).getOperations().getAccounts();
        final List<UserAccount> named = new ArrayList<>();
        for (UserAccountItem user : users) {
            final UserAccount account = find(all, user);
            if (account != null) {
                named.add(account);
            }
        }
        return named;
    }

    /** The user item that names the account (the last one); null when none does or the account is null. */
    public static UserAccountItem findUser(final List<UserAccountItem> users, final UserAccount account) {
        UserAccountItem found = null;
        if (account != null) {
            for (UserAccountItem user : users) {
                if (user.getId().equals(account.getId())) {
                    found = user;
                }
            }
        }
        return found;
    }

    /** The authorization table that the rows were read from. */
    AuthorizationTable getTable() {
        return table;
    }

    /**
     * Removes from the table the entries whose rows the screen removed, writes each row's account
     * and designer flag into its entry, and gives the table.
     */
    AuthorizationTable writeBack() {
        for (AuthorizationEntry entry : new ArrayList<>(table.getEntries())) {
            if (rows.stream().noneMatch(row -> ((Row) row).entry == entry)) {
                table.getEntries().remove(entry);
            }
        }
        for (AccountAuthorization row : rows) {
            final Row entryRow = (Row) row;
            UserAccountItem user = findUser(table.getUsers(), entryRow.account);
            if (user == null && entryRow.account != null) {
                user = new UserAccountItem(entryRow.account.getId(),
                        String.valueOf(entryRow.account.getUserAccountName()));
            }
            entryRow.entry.setUser(user);
            entryRow.entry.setAuthorizedAsDesigner(entryRow.designer);
        }
        return table;
    }

    @Override
    public List<UserAccount> getAccounts() {
        return accounts;
    }

    @Override
    public List<AccountAuthorization> getTableConfig() {
        return rows;
    }

    /** A row over one entry; only a new entry's account may be changed. */
    private static final class Row implements AccountEntry {
        final AuthorizationEntryImpl entry;
        UserAccount account;
        boolean designer;

        Row(final AuthorizationEntryImpl entry, final UserAccount account) {
            this.entry = entry;
            this.account = account;
            this.designer = entry.isAuthorizedAsDesigner();
        }

        @Override
        public UserAccount getAccount() {
            return account;
        }

        @Override
        public void setAccount(final UserAccount account) {
            this.account = account;
        }

        @Override
        public boolean isAccountEditable() {
            return entry.isNew();
        }

        @Override
        public boolean isDesigner() {
            return designer;
        }

        @Override
        public void setDesigner(final boolean designer) {
            this.designer = designer;
        }
    }
}
