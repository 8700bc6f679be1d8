package com.misalia.app.service.period.scenario;

import com.misalia.app.csvexport.UpdateScenarioTableCommand;
import com.misalia.app.domain.period.scenario.PeriodData;
import com.misalia.app.dto.scenario.table.ScenarioTableData;

/**
 * Applies the scenario table that the scenario settings editor edited; afterwards the result is
 * the table that the application holds now.
 */
public class ApplyPeriodDataCommand extends UpdateScenarioTableCommand {

    private final String periodTableXml;

    public ApplyPeriodDataCommand(PeriodData data, boolean force) {
        super(data.getTable(), force);
        this.periodTableXml = data.getPeriodTableXml();
    }

    public PeriodData getResult() {
        return new PeriodData((ScenarioTableData) getScenario(), periodTableXml);
    }
}
