/*
 * One editable row of an AuthoritySnapshotImpl, holding the participant, user account, in-charge
 * and notify flags, and an optional authority id. The row keeps its owning snapshot, and setId
 * reports the row to it through markExisting, which is how the snapshot learns which rows were
 * read.
 */
package com.misalia.app.impl.model.core;

import com.misalia.app.api.model.account.UserAccountItem;
import com.misalia.app.api.model.core.AuthorityChange;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.core.ledger.AuthorityId;
import com.misalia.basis.label.LabeledValue;

import java.io.Serializable;

/**
 * A row of an authority snapshot; a row with an authority ID stands for a stored authority.
 */
public class AuthorityRow implements AuthorityChange, Serializable {

    private final AuthoritySnapshotImpl owner;
    private AuthorityId authorityId;
    private LabeledValue<ParticipantId> participant;
    private UserAccountItem user;
    private boolean inCharge;
    private boolean toBeNotified;

    /**
     * Package-private, so rows come from the snapshot's Rows.addRow, which passes the snapshot as
     * owner.
     */
    AuthorityRow(final AuthoritySnapshotImpl owner) {
        this.owner = owner;
    }

    public AuthorityId getAuthorityId() {
        return authorityId;
    }

    /** Gives the row the ID of its stored authority; the snapshot remembers it as read. */
    public void setId(final AuthorityId authorityId) {
        this.authorityId = authorityId;
        // Each call appends this row to the owner's existing-row list, so calling setId twice
        // lists the row twice; without this step the row would be missing from getExistingRows.
        owner.markExisting(this);
    }

    @Override
    public LabeledValue<ParticipantId> getParticipant() {
        return participant;
    }

    public void setParticipant(final LabeledValue<ParticipantId> participant) {
        this.participant = participant;
    }

    @Override
    public UserAccountItem getUser() {
        return user;
    }

    public void setUser(final UserAccountItem user) {
        this.user = user;
    }

    @Override
    public boolean isInCharge() {
        return inCharge;
    }

    public void setInCharge(final boolean inCharge) {
        this.inCharge = inCharge;
    }

    @Override
    public boolean isToBeNotified() {
        return toBeNotified;
    }

    public void setToBeNotified(final boolean toBeNotified) {
        this.toBeNotified = toBeNotified;
    }

    @Override
    public boolean isPersistent() {
        // Depends only on participant and user being set, not on the authority id, so a new row
        // with both filled counts as persistent.
        return participant != null && user != null;
    }

    /** The participant is one of those the snapshot lists. */
    @Override
    @SuppressWarnings("unchecked")
    public void setParticipant(final com.misalia.basis.label.Labeled participant) {
        // The cast is unchecked for the type argument; a Labeled that is not a LabeledValue throws
        // ClassCastException here.
        setParticipant((LabeledValue<ParticipantId>) participant);
    }

    @Override
    public void setUserAccount(final UserAccountItem account) {
        setUser(account);
    }
}
