package com.misalia.app.domain.model.process;

import java.io.Serializable;

/**
 * A participant of a process as the process administration lists it; the Browser lists the
 * participant's editions by its id.
 */
public interface Participant extends Serializable, com.misalia.app.core.domain.model.ParticipantId {
}
