package com.misalia.app.api.core.model;

import com.misalia.app.core.domain.model.ParticipantId;

/**
 * Resolves a participant of an application to its criteria.
 */
public interface OwnerResolver {

    Criteria resolve(ParticipantId participant);

    /** The participant's criteria (resolve): the name the task steps use (d-back). */
    default Criteria forOwner(ParticipantId participant) {
        return resolve(participant);
    }
}
