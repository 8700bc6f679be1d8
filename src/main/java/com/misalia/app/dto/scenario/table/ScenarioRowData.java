/*
 * Carries one scenario row between the server and the scenario table editor as plain bean state.
 * It holds the row's label and name, the leaf period unit, the assured view, three editing flags,
 * and a link to the scenario used as the previous year. Whether the row is new is worked out from
 * the id alone, not stored separately. The setters do no checks, and the row takes any value it is
 * given.
 */
package com.misalia.app.dto.scenario.table;

import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.api.core.model.RenderContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;

/**
 * One scenario row of a ScenarioTableData. The id is that of the stored scenario; a row added by
 * the editor has none until it is saved.
 */
public class ScenarioRowData implements RenderContext, Serializable {

    private EditionScope id;
    private Label label;
    private LocalizedString name;
    private Label leafPeriodUnit;
    private Label assuredView;
    /**
     * The three flags default to false, so a row made by the table's factory starts with all of
     * them off.
     */
    private boolean editOfAggregatedAllowed;
    private boolean aggregatedPreserved;
    private boolean editionInsensitive;
    /**
     * Holds a reference to another RenderContext, not a copy of it, so serializing this row also
     * writes the scenario it points to.
     */
    private RenderContext previousYearScenario;

    @Override
    public boolean isNew() {
        // Only the id decides this, so setting an id on an added row makes it count as a stored
        // row.
        return id == null;
    }

    @Override
    public EditionScope getId() {
        return id;
    }

    public void setId(EditionScope id) {
        this.id = id;
    }

    @Override
    public Label label() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    @Override
    public LocalizedString getName() {
        return name;
    }

    public void setName(LocalizedString name) {
        this.name = name;
    }

    @Override
    public Label getLeafPeriodUnit() {
        return leafPeriodUnit;
    }

    public void setLeafPeriodUnit(Label leafPeriodUnit) {
        this.leafPeriodUnit = leafPeriodUnit;
    }

    @Override
    public Label getAssuredView() {
        return assuredView;
    }

    public void setAssuredView(Label assuredView) {
        this.assuredView = assuredView;
    }

    @Override
    public boolean isEditOfAggregatedAllowed() {
        return editOfAggregatedAllowed;
    }

    public void setEditOfAggregatedAllowed(boolean editOfAggregatedAllowed) {
        this.editOfAggregatedAllowed = editOfAggregatedAllowed;
    }

    @Override
    public boolean isAggregatedPreserved() {
        return aggregatedPreserved;
    }

    public void setAggregatedPreserved(boolean aggregatedPreserved) {
        this.aggregatedPreserved = aggregatedPreserved;
    }

    @Override
    public boolean isEditionInsensitive() {
        return editionInsensitive;
    }

    public void setEditionInsensitive(boolean editionInsensitive) {
        this.editionInsensitive = editionInsensitive;
    }

    @Override
    public RenderContext getPreviousYearScenario() {
        return previousYearScenario;
    }

    @Override
    public void setPreviousYearScenario(RenderContext previous) {
        // The previous-year link can be null and is not checked against this row's own id.
        this.previousYearScenario = previous;
    }
}
