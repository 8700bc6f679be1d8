package com.misalia.app.api.model.core;

import com.misalia.app.api.model.account.UserAccountItem;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.LabeledValue;

/**
 * One row of a participant authority table: a user's execution authority for a participant.
 */
public interface AuthorityChange extends com.misalia.app.core.model.domain.ParticipantAuth {

    LabeledValue<ParticipantId> getParticipant();

    UserAccountItem getUser();

    /** Whether the user is the participant's person in charge. */
    boolean isInCharge();

    /** Whether the user is told of the participant's submissions. */
    boolean isToBeNotified();

    /** Whether the row names both a participant and a user, so that it is stored. */
    boolean isPersistent();

    /** The participant (getParticipant). */
    @Override
    default com.misalia.basis.label.Labeled participant() {
        return getParticipant();
    }

    /** The user (getUser). */
    @Override
    default UserAccountItem userAccount() {
        return getUser();
    }
}
