package com.misalia.app.command.ledger.edition;

import com.misalia.app.api.core.model.LedgerSnapshot;
import com.misalia.app.csvexport.RetrieveLedgerOpenStatusTable;
import com.misalia.app.model.ledger.core.LedgerContext;
import com.misalia.app.model.ledger.core.ScenarioSettings;

/**
 * Loads an application's ledger open status table, for the scenario screen;
 * {@code getResult} gives it as {@link ScenarioSettings}, null when the table read is not one.
 */
public class LoadScenarioOperation extends RetrieveLedgerOpenStatusTable {

    public LoadScenarioOperation(final LedgerContext context) {
        super(context);
    }

    public ScenarioSettings getResult() {
        final LedgerSnapshot table = getOpenStatusTable();
        return table instanceof ScenarioSettings ? (ScenarioSettings) table : null;
    }
}
