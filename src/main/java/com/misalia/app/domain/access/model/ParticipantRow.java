package com.misalia.app.domain.access.model;

import com.misalia.app.model.Participant;
import com.misalia.basis.model.data.Account;

/**
 * A row of the participant authority table as the access editor edits it: the participant
 * (account), the user it stands for (participant), and whether that user is in charge and is
 * notified. Only a new row's participant and user may be changed.
 */
public interface ParticipantRow {

    Account getAccount();

    void setAccount(Account account);

    Participant getParticipant();

    void setParticipant(Participant participant);

    boolean isInCharge();

    void setInCharge(boolean inCharge);

    boolean isToBeNotified();

    void setToBeNotified(boolean toBeNotified);

    /** Whether the row was added since the table was loaded. */
    boolean isNew();
}
