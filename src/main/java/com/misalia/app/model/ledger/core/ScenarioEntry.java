package com.misalia.app.model.ledger.core;

import com.misalia.app.domain.model.scenario.ScenarioId;

/**
 * A scenario of an application's scenario list, as the edition screens select scenarios by key.
 */
public interface ScenarioEntry {

    ScenarioId getKey();
}
