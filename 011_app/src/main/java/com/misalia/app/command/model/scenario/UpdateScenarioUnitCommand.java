package com.misalia.app.command.model.scenario;

import com.misalia.app.domain.model.scenario.ScenarioUnit;
import com.misalia.app.domain.period.scenario.PeriodData;
import com.misalia.app.service.period.scenario.ApplyPeriodDataCommand;

/**
 * Stores an edited scenario table ({@link ApplyPeriodDataCommand}, under the name that 006's
 * scenario editor sends).
 */
public class UpdateScenarioUnitCommand extends ApplyPeriodDataCommand {

    public UpdateScenarioUnitCommand(ScenarioUnit unit, boolean force) {
        super((PeriodData) unit, force);
    }
}
