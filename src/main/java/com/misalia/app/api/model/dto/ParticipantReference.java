package com.misalia.app.api.model.dto;

/**
 * A reference to a participant, as a group or a category kind holds it.
 */
public interface ParticipantReference {
}
