package com.misalia.app.service.period.scenario;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveScenarioTable;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.domain.period.scenario.PeriodData;
import com.misalia.app.dto.scenario.table.ScenarioTableData;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;

/**
 * Retrieves the scenario table of an application with its period table, for the scenario
 * settings editor.
 */
public class LoadPeriodDataCommand extends RetrieveScenarioTable {

    private PeriodData result;

    public LoadPeriodDataCommand(ApplicationId application) {
        super(application);
    }

    @Override
    public void execute(ExecutionContext transaction) {
        super.execute(transaction);
        ChangeEvent application = ServiceLocator.get(ApplicationService.class)
                .findApplication(this.application);
        result = new PeriodData((ScenarioTableData) getScenarioTable(),
                application.getPeriodTables().getPeriodStructure().newBuilder().toXml());
    }

    /** The scenario table and period units; null until the command has run. */
    public PeriodData getResult() {
        return result;
    }
}
