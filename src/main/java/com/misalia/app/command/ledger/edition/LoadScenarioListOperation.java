package com.misalia.app.command.ledger.edition;

import com.misalia.app.model.ledger.core.LedgerContext;
import com.misalia.app.service.period.scenario.LoadPeriodDataCommand;

/**
 * Loads an application's scenarios, for the edition screens; its result is a
 * {@link com.misalia.app.model.ledger.core.ScenarioList} of the scenarios.
 */
public class LoadScenarioListOperation extends LoadPeriodDataCommand {

    public LoadScenarioListOperation(final LedgerContext context) {
        super(context);
    }
}
