/*
 * Declares how per-participant execution authorities are read and written. buildMaster reads the
 * whole table as an AuthoritySnapshot, and save writes such a snapshot back. The other methods
 * query authority from the user's side or from the participant's side.
 */
package com.misalia.app.api.model.core;

import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.api.auth.account.Account;
import com.misalia.app.api.model.account.UserAccountEntry;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.LabeledValue;
import java.util.List;

/**
 * The execution authorities of users per participant. The domain's ParticipantAuthorityManager implements it.
 */
public interface AuthorityManager {

    AuthoritySnapshot buildMaster();

    /**
     * ignoreConflict is passed straight through to the implementation together with the snapshot
     * read by buildMaster.
     */
    void save(AuthoritySnapshot snapshot, boolean ignoreConflict);

    List<LabeledValue<ParticipantId>> listForUser( UserAccountId userId);

    boolean isAuthorized(Criteria participant, UserAccountId userId);

    List<UserAccountEntry> listForParticipant( ParticipantId participantId);

    Account getDetails(Criteria participant);
}

