package com.misalia.app.api.core.model;

import com.misalia.app.core.domain.model.ParticipantId;

/**
 * Resolves a participant of an application to its criteria.
 */
public interface OwnerResolver {

    Criteria resolve(ParticipantId participant);

    /** The participant's criteria (resolve), as the task steps read them. */
    default Criteria forOwner(ParticipantId participant) {
        return resolve(participant);
    }
}
