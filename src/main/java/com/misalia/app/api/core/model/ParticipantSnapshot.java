package com.misalia.app.api.core.model;

import java.util.List;
import com.misalia.app.core.domain.model.ApplicationId;

/**
 * The participants of one application as a table. The domain's ParticipantTable builds it and
 * saves an edited one.
 */
public interface ParticipantSnapshot {

    List<ParticipantEntry> getEntries();

    ApplicationId getApplicationId();
}
