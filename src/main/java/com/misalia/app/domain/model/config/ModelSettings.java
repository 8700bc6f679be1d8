package com.misalia.app.domain.model.config;

/**
 * The settings of a model that its source keeps.
 */
public interface ModelSettings {
}
