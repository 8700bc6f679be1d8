package com.misalia.app.model.ledger.core;

import com.misalia.app.domain.model.entity.ScenarioKey;

/**
 * A scenario of an application's scenario list, as the edition screens select scenarios by key.
 */
public interface ScenarioEntry {

    ScenarioKey getKey();
}
