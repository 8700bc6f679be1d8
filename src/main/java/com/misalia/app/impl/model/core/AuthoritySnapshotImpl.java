package com.misalia.app.impl.model.core;

import com.misalia.app.api.model.account.UserAccountItem;
import com.misalia.app.api.model.core.AuthorityChange;
import com.misalia.app.api.model.core.AuthoritySnapshot;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.LabeledValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The participant authority table of an application at one version of the user accounts. The rows
 * that were read from the database are remembered, so that a save deletes the ones the editor
 * removed.
 */
public class AuthoritySnapshotImpl implements AuthoritySnapshot, Serializable,
        com.misalia.app.core.model.domain.ParticipantAuthorities {

    private ApplicationId applicationId;
    private int version;
    private List<LabeledValue<ParticipantId>> participants = Collections.emptyList();
    private List<UserAccountItem> users = Collections.emptyList();
    private final Rows rows = new Rows();
    private final List<AuthorityRow> existingRows = new ArrayList<>();

    @Override
    public ApplicationId getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(final ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(final int version) {
        this.version = version;
    }

    /** The participants that a row may name. */
    public List<LabeledValue<ParticipantId>> getParticipants() {
        return participants;
    }

    public void setCriteriaLabels(final List<LabeledValue<ParticipantId>> participants) {
        this.participants = new ArrayList<>(participants);
    }

    /** The users that a row may name. */
    public List<UserAccountItem> getUsers() {
        return users;
    }

    public void setUsers(final List<UserAccountItem> users) {
        this.users = new ArrayList<>(users);
    }

    @Override
    public Rows getRows() {
        return rows;
    }

    /** The rows as they were read, whatever the editor did to them since. */
    public List<AuthorityRow> getExistingRows() {
        return Collections.unmodifiableList(existingRows);
    }

    void markExisting(final AuthorityRow row) {
        existingRows.add(row);
    }

    /**
     * The rows of the table; addRow appends an empty one.
     */
    public final class Rows extends com.misalia.basis.util.collection.ItemList<AuthorityChange> {

        public AuthorityChange addRow() {
            final AuthorityRow row = new AuthorityRow(AuthoritySnapshotImpl.this);
            add(row);
            return row;
        }

        /** An empty row (addRow). */
        @Override
        public AuthorityChange addNew() {
            return addRow();
        }
    }

    // The authorities as the authority table's files read and write them.

    @Override
    public Rows auths() {
        return rows;
    }

    @Override
    public List<LabeledValue<ParticipantId>> participants() {
        return participants;
    }

    @Override
    public List<UserAccountItem> userAccounts() {
        return users;
    }
}
