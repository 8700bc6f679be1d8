package com.misalia.app.domain.model.core;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;

import java.io.Serializable;

/**
 * The participant whose custom translation tables an editor edits, in its application.
 */
public interface ParticipantList extends Serializable {

    ApplicationId getApplicationId();

    ParticipantId getParticipantId();
}
