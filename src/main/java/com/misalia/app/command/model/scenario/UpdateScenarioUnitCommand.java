package com.misalia.app.command.model.scenario;

import com.misalia.app.domain.model.scenario.ScenarioUnit;
import com.misalia.app.domain.period.scenario.PeriodData;
import com.misalia.app.service.period.scenario.ApplyPeriodDataCommand;

/**
 * Stores a scenario table that the scenario editor edited ({@link ApplyPeriodDataCommand}).
 */
public class UpdateScenarioUnitCommand extends ApplyPeriodDataCommand {

    public UpdateScenarioUnitCommand(ScenarioUnit unit, boolean force) {
        super((PeriodData) unit, force);
    }
}
