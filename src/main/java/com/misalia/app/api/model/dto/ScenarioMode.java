package com.misalia.app.api.model.dto;

/**
 * The mode of a labeled scenario; a scenario without one is unlabeled.
 */
public interface ScenarioMode {
}
