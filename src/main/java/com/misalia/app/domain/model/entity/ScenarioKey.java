package com.misalia.app.domain.model.entity;

import java.io.Serializable;

/**
 * The key of a scenario, as the period and scenario selection holds it.
 */
public interface ScenarioKey extends Serializable {
}
