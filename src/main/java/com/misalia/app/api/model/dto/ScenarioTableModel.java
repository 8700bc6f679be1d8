package com.misalia.app.api.model.dto;

/**
 * A table of scenarios.
 */
public interface ScenarioTableModel {
}
