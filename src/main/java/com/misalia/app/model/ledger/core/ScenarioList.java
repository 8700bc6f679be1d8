package com.misalia.app.model.ledger.core;

import java.util.List;

/**
 * An application's scenarios as the edition screens list them for selection.
 */
public interface ScenarioList {

    List<? extends ScenarioEntry> getEntries();
}
