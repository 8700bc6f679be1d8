package com.misalia.app.api.core.model;

import com.misalia.app.core.domain.model.ParticipantId;

/**
 * The participants of one application by owner. The domain's LayerCollection implements it.
 */
public interface LayerSource {

    Criteria findByOwner(ParticipantId key);
}

