package com.misalia.app.domain.period.scenario;

import com.misalia.app.common.period.PeriodUnit;
import com.misalia.app.dto.scenario.table.ScenarioRowData;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.common.EntityName;
import com.misalia.basis.model.entry.Named;

import java.io.Serializable;

/**
 * A scenario of the scenario table as the scenario settings editor edits it: its leaf period unit
 * (unit), assured view (sub-unit), previous-year scenario (parent), whether aggregated numeric
 * values may be edited (enabled) and whether edited ones are preserved (selected). Each change is
 * written to the table's row.
 */
public final class Scenario implements Labeled, Named, Serializable {

    private final PeriodData data;

    final ScenarioRowData row;

    Scenario(PeriodData data, ScenarioRowData row) {
        this.data = data;
        this.row = row;
    }

    @Override
    public Label label() {
        return row.label();
    }

    public Label getLabel() {
        return row.label();
    }

    public void setLabel(LabelText label) {
        row.setLabel(label == null ? null : Label.of(label.toString()));
    }

    @Override
    public LocalizedString getName() {
        return row.getName();
    }

    @Override
    public void setName(LocalizedString name) {
        row.setName(name);
    }

    public void setName(EntityName name) {
        row.setName(name == null ? null : name.getName());
    }

    /** A scenario not yet stored may have its label changed. */
    public boolean isEditable() {
        return row.isNew();
    }

    public PeriodUnit getUnit() {
        return data.findUnit(row.getLeafPeriodUnit());
    }

    public void setUnit(PeriodUnit unit) {
        row.setLeafPeriodUnit(unit == null ? null : unit.label());
    }

    public PeriodUnit getSubUnit() {
        return data.findUnit(row.getAssuredView());
    }

    public void setSubUnit(PeriodUnit unit) {
        row.setAssuredView(unit == null ? null : unit.label());
    }

    public Scenario getParent() {
        return data.scenarioOf(row.getPreviousYearScenario());
    }

    public void setParent(Scenario parent) {
        row.setPreviousYearScenario(parent == null ? null : parent.row);
    }

    public boolean isEnabled() {
        return row.isEditOfAggregatedAllowed();
    }

    public void setEnabled(boolean enabled) {
        row.setEditOfAggregatedAllowed(enabled);
    }

    public boolean isSelected() {
        return row.isAggregatedPreserved();
    }

    public void setSelected(boolean selected) {
        row.setAggregatedPreserved(selected);
    }

    @Override
    public String toString() {
        return String.valueOf(row.label());
    }
}
