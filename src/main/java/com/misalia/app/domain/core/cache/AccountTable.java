/*
 * Snapshots the stored user accounts once: the constructor reads the change counter, then keys an
 * entry per account by id. Lookups and the user list serve only that snapshot.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.api.model.account.MasterTable;
import com.misalia.app.api.model.account.UserAccountEntry;
import com.misalia.app.api.model.account.UserAccountItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stored user accounts as read once: the master table that the applications' authority
 * tables refer to. Its version is the accounts' change counter.
 */
final class AccountTable implements MasterTable {

    private final int version;
    /**
     * LinkedHashMap keeps findAll's order for getUsers; a repeated id keeps its first position but
     * takes the later entry.
     */
    private final Map<UserAccountId, UserAccountEntry> entries = new LinkedHashMap<>();

    AccountTable() {
        this.version = PageCache.getCounter().current();
        for (PageCache account : PageCache.findAll()) {
            entries.put(account.getId(), new UserAccountEntry(account.getId(),
                    String.valueOf(account.getUserAccountName()), account.isInactive(), account.toRecord()));
        }
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public UserAccountEntry get(final UserAccountId id) {
        // Null for an id not in the snapshot.
        return entries.get(id);
    }

    @Override
    public List<UserAccountItem> getUsers() {
        // A new list each call, so changing it leaves the table unchanged.
        return new ArrayList<UserAccountItem>(entries.values());
    }
}
