package com.misalia.app.command.model.scenario;

import com.misalia.app.domain.model.scenario.ScenarioStore;
import com.misalia.app.service.period.scenario.LoadPeriodDataCommand;

/**
 * Loads the scenario table of an application for the scenario editor
 * ({@link LoadPeriodDataCommand}).
 */
public class LoadScenarioUnitCommand extends LoadPeriodDataCommand {

    public LoadScenarioUnitCommand(ScenarioStore store) {
        super(store);
    }
}
