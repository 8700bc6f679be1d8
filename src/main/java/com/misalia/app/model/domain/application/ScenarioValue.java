/*
 * Editable scenario row: each setter writes into the wrapped ScenarioRowData, and
 * ScenarioSettings.toTable puts these rows, in pool order, back into the table that
 * ScenarioCollection.update applies.
 */
package com.misalia.app.model.domain.application;

import com.misalia.app.dto.scenario.table.ScenarioRowData;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

/**
 * One scenario of a scenario table taken for editing.
 */
public class ScenarioValue extends ScenarioEntry {

    ScenarioValue(ScenarioRowData row) {
        super(row);
    }

    /**
     * The only constructor takes a ScenarioRowData, so this cast always holds.
     */
    private ScenarioRowData data() {
        return (ScenarioRowData) row;
    }

    public void setLabel(Label label) {
        data().setLabel(label);
    }

    public void setName(LocalizedString name) {
        data().setName(name);
    }

    /**
     * Stores the unit's Label from Label.labelOf rather than the object, the same kind of value
     * getLeafPeriodUnit returns.
     */
    public void setLeafPeriodUnit(Labeled unit) {
        data().setLeafPeriodUnit(Label.labelOf(unit));
    }

    public void setAssuredView(Labeled view) {
        data().setAssuredView(Label.labelOf(view));
    }

    public void setEditOfAggregatedNumericValuesAllowed(boolean allowed) {
        data().setEditOfAggregatedAllowed(allowed);
    }

    public void setEditableAggregatedNumericValuesPreserved(boolean preserved) {
        data().setAggregatedPreserved(preserved);
    }

    public void setEditionInsensitive(boolean insensitive) {
        data().setEditionInsensitive(insensitive);
    }

    /**
     * Links to the other entry's row object itself, so the link sees that row's later edits; null
     * clears the link.
     */
    public void setPreviousYearScenario(ScenarioValue previous) {
        data().setPreviousYearScenario(previous == null ? null : previous.row);
    }
}
