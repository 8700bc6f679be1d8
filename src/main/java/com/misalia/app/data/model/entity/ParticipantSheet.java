package com.misalia.app.data.model.entity;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.util.collection.ItemCollection;

import java.io.Serializable;
import java.util.List;

/**
 * An application's participant authority table as the Manager's participant editor edits it: its
 * rows, and the participants and user accounts that a row may name.
 */
public interface ParticipantSheet extends Serializable {

    ItemCollection<ParticipantEntry> getEntries();

    List<? extends EntityRef> getParticipantChoices();

    List<UserAccount> getAccountChoices();
}
