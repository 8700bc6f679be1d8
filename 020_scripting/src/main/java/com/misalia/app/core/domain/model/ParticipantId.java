package com.misalia.app.core.domain.model;

import com.misalia.basis.label.ByteKey;

/**
 * The ID of a participant; equal keys name the same participant. The domain's UUID keys
 * implement it.
 */
public interface ParticipantId extends ByteKey {
}
