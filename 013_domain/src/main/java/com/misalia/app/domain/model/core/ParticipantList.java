package com.misalia.app.domain.model.core;

import java.io.Serializable;

/**
 * The participants of a design as the participant screens load them.
 */
public interface ParticipantList extends Serializable {
}
