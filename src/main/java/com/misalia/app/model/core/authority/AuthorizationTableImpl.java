package com.misalia.app.model.core.authority;

import com.misalia.app.api.model.account.UserAccountItem;
import com.misalia.app.api.service.application.AuthorizationEntry;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.server.application.AuthorizationTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An application's authorization table as read for editing, with the users an entry may name; the
 * stored entries that the editor removes are kept so that an import deletes them.
 */
public class AuthorizationTableImpl implements AuthorizationTable, Serializable {

    private final ApplicationId applicationId;
    private List<UserAccountItem> users = Collections.emptyList();
    private final Entries entries = new Entries();
    private final List<AuthorizationEntry> removedEntries = new ArrayList<>();

    public AuthorizationTableImpl(final ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public ApplicationId getApplicationId() {
        return applicationId;
    }

    public List<UserAccountItem> getUsers() {
        return users;
    }

    public void setUsers(final List<UserAccountItem> users) {
        this.users = new ArrayList<>(users);
    }

    @Override
    public Entries getEntries() {
        return entries;
    }

    /** The stored entries removed since the table was read. */
    public List<AuthorizationEntry> getRemovedEntries() {
        return Collections.unmodifiableList(removedEntries);
    }

    /**
     * The entries of the table; addNew appends an empty one, and removing a stored entry records
     * it as removed.
     */
    public final class Entries extends ArrayList<AuthorizationEntry> {

        public AuthorizationEntry addNew() {
            final AuthorizationEntryImpl entry = new AuthorizationEntryImpl();
            add(entry);
            return entry;
        }

        @Override
        public AuthorizationEntry remove(final int index) {
            final AuthorizationEntry entry = super.remove(index);
            recordRemoval(entry);
            return entry;
        }

        @Override
        public boolean remove(final Object entry) {
            final boolean removed = super.remove(entry);
            if (removed) {
                recordRemoval((AuthorizationEntry) entry);
            }
            return removed;
        }

        private void recordRemoval(final AuthorizationEntry entry) {
            if (!entry.isNew()) {
                removedEntries.add(entry);
            }
        }
    }
}
