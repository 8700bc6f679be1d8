package com.misalia.app.command.ledger.edition;

import com.misalia.app.api.core.model.LedgerSnapshot;
import com.misalia.app.csvexport.UpdateLedgerOpenStatusTable;
import com.misalia.app.model.ledger.core.ScenarioSettings;

/**
 * Saves the scenario screen's ledger open status table, for that screen;
 * {@code getResult} gives the table as stored.
 */
public class SaveScenarioOperation extends UpdateLedgerOpenStatusTable {

    /** The settings are those that {@link LoadScenarioOperation} gave; the flag forces the save. */
    public SaveScenarioOperation(final ScenarioSettings settings, final boolean overwrite) {
        super(settings, overwrite);
    }

    public ScenarioSettings getResult() {
        final LedgerSnapshot table = getOpenStatusTable();
        return table instanceof ScenarioSettings ? (ScenarioSettings) table : null;
    }
}
