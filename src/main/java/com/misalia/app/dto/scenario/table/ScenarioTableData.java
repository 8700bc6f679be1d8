/*
 * Carries an application's scenario table: the version it was taken at, the period labels, the
 * base period and the scenario rows. New rows come from the list's factory as ScenarioRowData
 * objects.
 */
package com.misalia.app.dto.scenario.table;

import com.misalia.app.api.core.model.RenderContext;
import com.misalia.app.api.core.model.ScenarioTable;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collection.ItemList;

import java.io.Serializable;
import java.util.List;

/**
 * The scenario table of one application, taken at one minor version: a table applied after the
 * version moved is refused.
 */
public class ScenarioTableData implements ScenarioTable, Serializable {

    private ApplicationId applicationId;
    /**
     * The version taken along with the table, which is compared when the table is applied.
     */
    private int version;
    private List<Label> periods;
    private Label basePeriod;
    /**
     * Final and without a setter, so callers add, remove and edit rows in this one list that
     * getRows returns.
     */
    private final ItemList<RenderContext> rows = new ItemList<>(ScenarioRowData::new, null);

    public ApplicationId getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<Label> getPeriods() {
        return periods;
    }

    public void setPeriods(List<Label> periods) {
        this.periods = periods;
    }

    public Label getBasePeriod() {
        return basePeriod;
    }

    public void setBasePeriod(Label basePeriod) {
        this.basePeriod = basePeriod;
    }

    @Override
    public ItemList<RenderContext> getRows() {
        return rows;
    }
}
