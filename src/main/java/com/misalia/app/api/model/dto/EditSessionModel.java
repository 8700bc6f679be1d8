package com.misalia.app.api.model.dto;

/**
 * A text edited in a session of its own.
 */
public interface EditSessionModel {
}
