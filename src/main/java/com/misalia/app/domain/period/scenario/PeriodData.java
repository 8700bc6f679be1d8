package com.misalia.app.domain.period.scenario;

import com.misalia.app.api.core.model.RenderContext;
import com.misalia.app.common.period.PeriodTable;
import com.misalia.app.common.period.PeriodUnit;
import com.misalia.app.dto.scenario.table.ScenarioRowData;
import com.misalia.app.dto.scenario.table.ScenarioTableData;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collection.ItemList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The scenario table of an application with the period units its scenarios may name, as the
 * scenario settings editor edits it. The period table travels as its XML and is read again where
 * it is used, since its units are not serializable.
 */
public final class PeriodData implements Serializable, com.misalia.app.domain.model.scenario.ScenarioUnit,
        com.misalia.app.domain.model.entity.ScenarioRoot, com.misalia.app.model.ledger.core.ScenarioList {

    private final ScenarioTableData table;

    private final String periodTableXml;

    /** A scenario added to the list takes a new row of the table. */
    private final ItemList<Scenario> scenarios;

    private transient PeriodTable periodTable;

    public PeriodData(ScenarioTableData table, String periodTableXml) {
        this.table = table;
        this.periodTableXml = periodTableXml;
        this.scenarios = new ItemList<Scenario>(() -> new Scenario(this, (ScenarioRowData) table.getRows().addNew()), null);
        for (RenderContext row : table.getRows()) {
            scenarios.add(new Scenario(this, (ScenarioRowData) row));
        }
    }

    /** The table with the scenarios as edited: the row of a scenario removed from the list goes. */
    public ScenarioTableData getTable() {
        final List<RenderContext> kept = new ArrayList<RenderContext>();
        for (Scenario scenario : scenarios) {
            kept.add(scenario.row);
        }
        table.getRows().retainAll(kept);
        return table;
    }

    public String getPeriodTableXml() {
        return periodTableXml;
    }

    public ItemList<Scenario> getScenarios() {
        return scenarios;
    }

    /** The scenarios, as the edition screens list them for selection (getScenarios). */
    @Override
    public List<Scenario> getEntries() {
        return getScenarios();
    }

    /** The period units that a scenario's leaf period unit may name: all but the last period. */
    public List<PeriodUnit> getUnits() {
        List<PeriodUnit> units = new ArrayList<PeriodUnit>();
        for (PeriodUnit unit : getSubUnits()) {
            if (table.getPeriods() != null && table.getPeriods().contains(unit.label())) {
                units.add(unit);
            }
        }
        return units;
    }

    /** The period units that a scenario's assured view may name. */
    @Override
    public List<PeriodUnit> getSourceIndicators() {
        return getUnits();
    }

    @Override
    public List<PeriodUnit> getTargetIndicators() {
        return getSubUnits();
    }

    public List<PeriodUnit> getSubUnits() {
        if (periodTable == null) {
            periodTable = PeriodTable.parse(periodTableXml);
        }
        return new ArrayList<PeriodUnit>(periodTable.getUnits());
    }

    PeriodUnit findUnit(Label label) {
        return label == null ? null : Label.find(getSubUnits(), label);
    }

    Scenario scenarioOf(RenderContext row) {
        for (Scenario scenario : scenarios) {
            if (scenario.row == row) {
                return scenario;
            }
        }
        return null;
    }

    // What the period unit editor reads: the children are the scenarios, the
    // primary units the leaf period units and the secondary units the assured views.

    @Override
    public com.misalia.basis.util.collection.Period<Scenario> getChildren() {
        return com.misalia.basis.util.collection.Period.of(scenarios);
    }

    @Override
    public List<PeriodUnit> getPrimaryUnits() {
        return getUnits();
    }

    @Override
    public List<PeriodUnit> getSecondaryUnits() {
        return getSubUnits();
    }
}
