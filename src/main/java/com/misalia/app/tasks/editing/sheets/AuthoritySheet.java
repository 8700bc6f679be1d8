package com.misalia.app.tasks.editing.sheets;

import com.misalia.app.api.model.core.AuthorityChange;
import com.misalia.app.api.model.core.AuthoritySnapshot;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.data.model.entity.ParticipantEntry;
import com.misalia.app.data.model.entity.ParticipantSheet;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.impl.model.core.AuthorityRow;
import com.misalia.app.impl.model.core.AuthoritySnapshotImpl;
import com.misalia.app.service.command.account.AccountRows;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.collection.ItemCollection;
import com.misalia.basis.util.collection.ItemList;

import java.util.List;

/**
 * The participant editor's sheet over an application's participant authority table: its users as
 * the server's accounts ({@code UserAccountOperations.getAccounts()}), its rows as entries. Made on
 * the server; {@link #writeBack()} puts the entries into the table before it is saved.
 */
public final class AuthoritySheet implements ParticipantSheet {

    private static final long serialVersionUID = 1L;

    private final AuthoritySnapshotImpl table;
    private final List<UserAccount> accounts;
    /** The entries; an entry that the editor adds has no row until {@link #writeBack()}. */
    private final ItemList<ParticipantEntry> entries = new ItemList<>(() -> new Entry(null), null);

    AuthoritySheet(final AuthoritySnapshot authorities) {
        this.table = (AuthoritySnapshotImpl) authorities;
        this.accounts = AccountRows.accountsOf(table.getUsers());
        readBack();
    }

    /** Makes the entries again from the table's rows (after an import into the table). */
    void readBack() {
        entries.clear();
        for (AuthorityChange row : table.getRows()) {
            final Entry entry = new Entry((AuthorityRow) row);
            entry.participant = row.getParticipant();
            entry.account = AccountRows.find(accounts, row.getUser());
            entry.inCharge = row.isInCharge();
            entry.toBeNotified = row.isToBeNotified();
            entries.add(entry);
        }
    }

    /** The authority table that the entries were read from. */
    AuthoritySnapshot getTable() {
        return table;
    }

    /**
     * Puts the entries into the table's rows: a stored row that the editor removed is no longer
     * among them, and a new entry becomes a new row.
     */
    @SuppressWarnings("unchecked")
    AuthoritySnapshot writeBack() {
        table.getRows().clear();
        for (ParticipantEntry item : entries) {
            final Entry entry = (Entry) item;
            AuthorityRow row = entry.row;
            if (row == null) {
                row = (AuthorityRow) table.getRows().addRow();
            } else {
                table.getRows().add(row);
            }
            row.setParticipant((LabeledValue<ParticipantId>) entry.participant);
            row.setUser(AccountRows.findUser(table.getUsers(), entry.account));
            row.setInCharge(entry.inCharge);
            row.setToBeNotified(entry.toBeNotified);
        }
        return table;
    }

    @Override
    public ItemCollection<ParticipantEntry> getEntries() {
        return entries;
    }

    @Override
    public List<? extends EntityRef> getParticipantChoices() {
        return table.getParticipants();
    }

    @Override
    public List<UserAccount> getAccountChoices() {
        return accounts;
    }

    /** An entry over a row of the table (none for an entry that the editor added). */
    private static final class Entry implements ParticipantEntry {

        private static final long serialVersionUID = 1L;

        final AuthorityRow row;
        EntityRef participant;
        UserAccount account;
        boolean inCharge;
        boolean toBeNotified;

        Entry(final AuthorityRow row) {
            this.row = row;
        }

        @Override
        public EntityRef getParticipant() {
            return participant;
        }

        @Override
        public void setParticipant(final EntityRef participant) {
            this.participant = participant;
        }

        @Override
        public UserAccount getUserAccount() {
            return account;
        }

        @Override
        public void setUserAccount(final UserAccount account) {
            this.account = account;
        }

        @Override
        public boolean isInCharge() {
            return inCharge;
        }

        @Override
        public void setInCharge(final boolean inCharge) {
            this.inCharge = inCharge;
        }

        @Override
        public boolean isToBeNotified() {
            return toBeNotified;
        }

        @Override
        public void setToBeNotified(final boolean toBeNotified) {
            this.toBeNotified = toBeNotified;
        }

        @Override
        public boolean isEditable() {
            return row == null || row.getAuthorityId() == null;
        }
    }
}
