package com.misalia.app.model.domain.application;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import com.misalia.app.api.core.model.RenderContext;
import com.misalia.app.domain.core.ledger.PeriodTable;
import com.misalia.app.domain.core.ledger.ScenarioTableSource;
import com.misalia.app.dto.scenario.table.ScenarioTableData;
import com.misalia.basis.server.Task;

/**
 * The scenarios of an application over its scenario service: edit takes the table for editing,
 * update applies it and gives the tasks that the change needs.
 */
public class ScenarioCollection {

    private final ScenarioTableSource source;

    private final PeriodTable periods;

    ScenarioCollection(ScenarioTableSource source, PeriodTable periods) {
        this.source = source;
        this.periods = periods;
    }

    public List<ScenarioEntry> getScenarios() {
        List<ScenarioEntry> scenarios = new ArrayList<>();
        for (RenderContext row : source.buildScenarioTable().getRows()) {
            scenarios.add(new ScenarioEntry(row));
        }
        return scenarios;
    }

    /** The previous-year scenario of the scenario, or null when it has none. */
    public ScenarioEntry getPreviousYearScenario(ScenarioEntry scenario) {
        RenderContext previous = scenario.row.getPreviousYearScenario();
        return previous == null ? null : new ScenarioEntry(previous);
    }

    public ScenarioSettings edit() {
        return new ScenarioSettings((ScenarioTableData) source.buildScenarioTable(),
                periods.getPeriodStructure().newBuilder().getViews());
    }

    /** Applies the edited table; forced, issues that only warn are ignored. */
    public Queue<Task> update(ScenarioSettings settings, boolean force) {
        return source.applyTable(settings.toTable(), force);
    }
}
