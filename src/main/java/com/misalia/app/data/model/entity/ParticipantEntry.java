package com.misalia.app.data.model.entity;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.entity.core.EntityRef;

import java.io.Serializable;

/**
 * A row of a {@link ParticipantSheet}: a participant, a user account, and whether the account is
 * in charge of the participant and is notified of its submissions.
 */
public interface ParticipantEntry extends Serializable {

    EntityRef getParticipant();

    void setParticipant(EntityRef participant);

    UserAccount getUserAccount();

    void setUserAccount(UserAccount account);

    boolean isInCharge();

    void setInCharge(boolean inCharge);

    boolean isToBeNotified();

    void setToBeNotified(boolean toBeNotified);

    /** Whether the participant and account may be changed: only while the row is not stored. */
    boolean isEditable();
}
