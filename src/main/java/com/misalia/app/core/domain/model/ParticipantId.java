package com.misalia.app.core.domain.model;

import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.basis.label.ByteKey;

/**
 * The ID of a participant; equal keys name the same participant. The domain's UUID keys
 * implement it. It is what a client's form lists are read for (a {@link WindowInfo}).
 */
public interface ParticipantId extends ByteKey, WindowInfo, com.misalia.app.core.entity.ref.UserRef, com.misalia.app.model.data.ledger.Contributor,
        com.misalia.app.api.entities.core.Settings, com.misalia.app.domain.model.workspace.SecondaryForm,
        com.misalia.app.api.model.dto.ParticipantId {
}
