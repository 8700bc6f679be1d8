package com.misalia.app.api.core.model;

/**
 * A line item that a ledger definition uses, as it is stored: the dimension, its base dimension
 * and the ledger definition. The domain's ScenarioQuery implements it.
 */
public interface ScenarioQuerySpec {
}
