/*
 * Read-only view of one scenario row: every getter reads the wrapped row at the time of the call,
 * so it reflects the row's current values.
 */
package com.misalia.app.model.domain.application;

import com.misalia.app.api.core.model.RenderContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

/**
 * One scenario of an application's scenario table, as a row of the table that the scenario
 * service builds.
 */
public class ScenarioEntry implements Labeled {

    /**
     * Package-visible so ScenarioCollection can follow the previous-year link and ScenarioValue
     * can cast it to its editable row type.
     */
    final RenderContext row;

    ScenarioEntry(RenderContext row) {
        this.row = row;
    }

    @Override
    public Label label() {
        return row.label();
    }

    public LocalizedString getName() {
        return row.getName();
    }

    public Label getLeafPeriodUnit() {
        return row.getLeafPeriodUnit();
    }

    public Label getAssuredView() {
        return row.getAssuredView();
    }

    public boolean isEditOfAggregatedNumericValuesAllowed() {
        return row.isEditOfAggregatedAllowed();
    }

    public boolean isEditableAggregatedNumericValuesPreserved() {
        return row.isAggregatedPreserved();
    }

    public boolean isEditionInsensitive() {
        return row.isEditionInsensitive();
    }

    @Override
    public String toString() {
        // String.valueOf turns a null label into the text null instead of throwing.
        return String.valueOf(label());
    }
}
