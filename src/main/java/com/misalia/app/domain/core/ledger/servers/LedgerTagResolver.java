/*
 * Limits a ledger read to the periods in which the tag's scenario is open for the tag's fiscal
 * year. select looks up the scenario and the fiscal year by label, lets the ledger session resolve
 * the open range from the scenario's state and the fiscal year id, and returns that sub-range of
 * the period index table. The scenario table, fiscal year manager and ledger session are fetched
 * once in the constructor, and every select reuses them.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.ItemDescriptor;
import com.misalia.app.api.core.model.LedgerSession;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.period.PeriodConstraint;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.app.domain.core.ledger.FiscalYear;
import com.misalia.app.domain.core.ledger.FiscalYearTableService;
import com.misalia.app.domain.core.ledger.ScenarioTableSource;
import com.misalia.app.domain.core.ledger.aggregation.RetrievalStrategy;
import com.misalia.basis.util.lang.ArrayUtil;

public final class LedgerTagResolver implements RetrievalStrategy {

    private static final Class<?> clazz = LedgerTagResolver.class;

    private final ChangeEvent application;

    private final ScenarioTableSource scenarios;
    private final FiscalYearTableService fiscalYears;
    private final LedgerSession ledgerLookup;

    public LedgerTagResolver(ChangeEvent application) {
        // Fails at construction when the application is null, before any of its tables are
        // fetched.
        ArrayUtil.checkNotNull(application, clazz, "constructor", "application");

        this.application = application;
        this.scenarios = this.application.getScenarioTables();
        this.fiscalYears = this.application.getFiscalYearManager();
        this.ledgerLookup = this.application.getLedgerSession();
    }

    @Override
    public PeriodConstraint select(PeriodIndexTable periodService, LedgerKey tag) {
        ArrayUtil.checkNotNull(periodService, clazz, "constraint", "periodService");
        ArrayUtil.checkNotNull(tag, clazz, "constraint", "ledgerTag");

        // An unknown scenario or fiscal year label throws a RuntimeException naming the label and
        // application. No range is returned in that case.
        ItemDescriptor scenario = this.scenarios.findScenarioByLabel(tag.getScenario());
        if (scenario == null)
            throw new RuntimeException("Scenario \"" + tag.getScenario() + "\" not found in application [" + this.application.label() + "].");
        FiscalYear fiscalYear = this.fiscalYears.getRowByLabel(tag.getFiscalYear());
        if (fiscalYear == null)
            throw new RuntimeException("FY \"" + tag.getFiscalYear() + "\" not found in application [" + this.application.label() + "].");
        // The open range of the scenario in the fiscal year, as a constraint on the leaf periods.
        PeriodRange open = this.ledgerLookup.resolveRange(periodService, scenario.getStateCache().getValue(), fiscalYear.getId());
        return periodService.subRange(open.getStart(), open.getEnd());
    }

}
