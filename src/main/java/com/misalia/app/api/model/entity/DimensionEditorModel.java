package com.misalia.app.api.model.entity;

/**
 * A dimension, edited in sessions.
 */
public interface DimensionEditorModel {
}
