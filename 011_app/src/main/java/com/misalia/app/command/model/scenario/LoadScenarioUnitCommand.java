package com.misalia.app.command.model.scenario;

import com.misalia.app.domain.model.scenario.ScenarioStore;
import com.misalia.app.service.period.scenario.LoadPeriodDataCommand;

/**
 * Loads the scenario table of an application ({@link LoadPeriodDataCommand}, under the name that
 * 006's scenario editor sends).
 */
public class LoadScenarioUnitCommand extends LoadPeriodDataCommand {

    public LoadScenarioUnitCommand(ScenarioStore store) {
        super(store);
    }
}
