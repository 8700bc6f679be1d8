package com.misalia.app.model.domain.application;

import java.util.List;

import com.misalia.app.api.core.model.RenderContext;
import com.misalia.app.dto.scenario.table.ScenarioRowData;
import com.misalia.app.dto.scenario.table.ScenarioTableData;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.collection.ElementFactory;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;

/**
 * The scenario table of an application taken for editing: its scenarios in order, and the period
 * units and views that a scenario may name.
 */
public class ScenarioSettings {

    private final ScenarioTableData table;

    private final List<? extends Labeled> views;

    private final OwnerRef<ScenarioValue> entries =
            new OwnerRef<ScenarioValue>((ElementFactory<ScenarioValue>) () -> new ScenarioValue(new ScenarioRowData()));

    ScenarioSettings(ScenarioTableData table, List<? extends Labeled> views) {
        this.table = table;
        this.views = views;
        for (RenderContext row : table.getRows()) {
            entries.add(new ScenarioValue((ScenarioRowData) row));
        }
    }

    public Pool<ScenarioValue> getEntries() {
        return entries;
    }

    /** The period units that a scenario's leaf period unit may name. */
    public List<? extends Labeled> getLeafPeriodUnits() {
        return table.getPeriods();
    }

    public List<? extends Labeled> getAssuredViews() {
        return views;
    }

    /** The table with the scenarios as edited, in their order. */
    ScenarioTableData toTable() {
        table.getRows().clear();
        for (ScenarioValue value : entries) {
            table.getRows().add(value.row);
        }
        return table;
    }
}
