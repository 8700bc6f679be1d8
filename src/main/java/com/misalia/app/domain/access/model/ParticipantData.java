package com.misalia.app.domain.access.model;

import com.misalia.app.data.model.entity.ParticipantSheet;
import com.misalia.app.model.Participant;
import com.misalia.basis.model.data.Account;
import com.misalia.basis.util.collection.ItemSet;

import java.util.List;

/**
 * An application's participant authority table as the access editor loads, edits and saves it: a
 * {@link ParticipantSheet} whose rows, participants and users the editor reads.
 */
public interface ParticipantData extends ParticipantSheet {

    /** The table's rows; editing the set edits the table. */
    ItemSet<ParticipantRow> getRows();

    /** The participants that a row may name. */
    List<Account<AccountEntry>> getAccounts();

    /** The users that a row may name. */
    List<Participant> getParticipants();
}
