package com.misalia.app.api.model.dto;

/**
 * A table of participants.
 */
public interface ParticipantTableModel {
}
