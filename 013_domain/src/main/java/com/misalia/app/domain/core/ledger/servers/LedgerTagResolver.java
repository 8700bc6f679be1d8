package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.model.core.FiscalYear;
import com.misalia.app.api.model.core.FiscalYearCatalog;
import com.misalia.app.api.model.core.ItemDescriptor;
import com.misalia.app.api.model.core.LedgerLookup;
import com.misalia.app.api.model.core.ScenarioCatalog;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.period.PeriodConstraint;
import com.misalia.app.common.period.PeriodService;
import com.misalia.app.domain.core.ledger.aggregation.RetrievalStrategy;
import com.misalia.basis.util.lang.ArrayUtil;

/**
 * Turns a ledger tag's scenario and fiscal year into ids and looks up the period constraint for
 * them.
 */
public final class LedgerTagResolver implements RetrievalStrategy {

    private static final Class<?> clazz = LedgerTagResolver.class;

    private final ChangeEvent application;

    private final ScenarioCatalog scenarios;
    private final FiscalYearCatalog fiscalYears;
    private final LedgerLookup ledgerLookup;

    /**
     * The catalogs are read once here, so later changes to the application are not seen.
     */
    public LedgerTagResolver(ChangeEvent application) {
        ArrayUtil.checkNotNull(application, clazz, "constructor", "application");

        this.application = application;
        this.scenarios = this.application.getScenarios();
        this.fiscalYears = this.application.getFiscalYears();
        this.ledgerLookup = this.application.getLedgerLookup();
    }

    /**
     * Throws on null arguments, and on a scenario or fiscal year that is unknown to the
     * application.
     */
    @Override
    public PeriodConstraint select(PeriodService periodService, LedgerKey tag) {
        ArrayUtil.checkNotNull(periodService, clazz, "constraint", "periodService");
        ArrayUtil.checkNotNull(tag, clazz, "constraint", "ledgerTag");

        ItemDescriptor scenario = this.scenarios.find(tag.getScenario());
        if (scenario == null)
            throw new RuntimeException("Scenario \"" + tag.getScenario() + "\" not found in application [" + this.application.label() + "].");
        FiscalYear fiscalYear = this.fiscalYears.find(tag.getFiscalYear());
        if (fiscalYear == null)
            throw new RuntimeException("FY \"" + tag.getFiscalYear() + "\" not found in application [" + this.application.label() + "].");
        return this.ledgerLookup.lookup(periodService, scenario.getId(), fiscalYear.getId());
    }

}
