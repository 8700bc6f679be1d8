package com.misalia.app.domain.model.workflow;

import com.misalia.basis.util.lang.Timestamp;

/**
 * A row of the contributor's action history table: whose step it was, who acted, the action and
 * when.
 */
public interface ActionRecord {

    /** The participant whose step it was (its workspace); null where the history keeps none. */
    Object getParticipant();

    /** Who acted; null for a step still to come. */
    Object getPersonInCharge();

    /** The action taken; null for a step still to come. */
    ActionType getAction();

    /** When the action was taken; null for a step still to come. */
    Timestamp getDateTime();
}
