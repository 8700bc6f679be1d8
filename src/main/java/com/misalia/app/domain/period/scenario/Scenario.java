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
public final class Scenario implements Labeled, Named, Serializable,
        com.misalia.app.model.ledger.core.ScenarioEntry {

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

    // What the scenario editor reads: the source indicator is the leaf
    // period unit, the target indicator the assured view, the item the previous-year scenario,
    // active the edit of aggregated values and exclusive their preservation.

    public void setLabel(Label label) {
        row.setLabel(label);
    }

    public com.misalia.app.domain.model.scenario.ScenarioId getId() {
        return new com.misalia.app.domain.model.scenario.ScenarioId(row.label());
    }

    /** The key by which the edition screens select the scenario: its id. */
    @Override
    public com.misalia.app.domain.model.scenario.ScenarioId getKey() {
        return getId();
    }

    public PeriodUnit getSource() {
        return getUnit();
    }

    public void setSource(PeriodUnit unit) {
        setUnit(unit);
    }

    public PeriodUnit getTarget() {
        return getSubUnit();
    }

    public void setTarget(PeriodUnit unit) {
        setSubUnit(unit);
    }

    public Scenario getItem() {
        return getParent();
    }

    public void setItem(Scenario item) {
        setParent(item);
    }

    public boolean isActive() {
        return isEnabled();
    }

    public void setActive(boolean active) {
        setEnabled(active);
    }

    public boolean isExclusive() {
        return isSelected();
    }

    public void setExclusive(boolean exclusive) {
        setSelected(exclusive);
    }

    @Override
    public String toString() {
        return String.valueOf(row.label());
    }

    // What the period unit editor reads: the primary unit is the leaf period
    // unit, the secondary unit the assured view, the parent scenario the previous-year scenario,
    // the primary flag the edit of aggregated values, the secondary flag their preservation and
    // the tertiary flag the edition insensitivity.

    public PeriodUnit getPrimaryUnit() {
        return getUnit();
    }

    public void setPrimaryUnit(PeriodUnit unit) {
        setUnit(unit);
    }

    public PeriodUnit getSecondaryUnit() {
        return getSubUnit();
    }

    public void setSecondaryUnit(PeriodUnit unit) {
        setSubUnit(unit);
    }

    public Scenario getParentScenario() {
        return getParent();
    }

    public void setParentScenario(Scenario parent) {
        setParent(parent);
    }

    public boolean isPrimaryFlag() {
        return isEnabled();
    }

    public void setPrimaryFlag(boolean flag) {
        setEnabled(flag);
    }

    public boolean isSecondaryFlag() {
        return isSelected();
    }

    public void setSecondaryFlag(boolean flag) {
        setSelected(flag);
    }

    public boolean isTertiaryFlag() {
        return row.isEditionInsensitive();
    }

    public void setTertiaryFlag(boolean flag) {
        row.setEditionInsensitive(flag);
    }

    /** Renames the scenario to the name given; null clears it. */
    public void setDescription(com.misalia.basis.core.value.DialogFactory name) {
        setName(name == null ? null : name.getName());
    }
}
