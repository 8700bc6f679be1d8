package com.misalia.app.api.model.dto;

/**
 * The id of a participant node.
 */
public interface ParticipantId {
}
