package com.misalia.app.domain.model.core;

import java.io.Serializable;

/**
 * A participant as the contributor's screens refer to it.
 */
public interface ParticipantRef extends Serializable {
}
