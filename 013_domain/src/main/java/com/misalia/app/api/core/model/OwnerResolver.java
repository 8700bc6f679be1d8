package com.misalia.app.api.core.model;

import com.misalia.app.core.domain.model.ParticipantId;

/**
 * Resolves a participant of an application to its criteria.
 */
public interface OwnerResolver {

    Criteria resolve(ParticipantId participant);
}
