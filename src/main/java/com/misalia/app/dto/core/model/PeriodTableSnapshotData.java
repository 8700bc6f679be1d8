/*
 * Keeps the snapshot's period table in two forms: a live PeriodTable object for the editors and
 * its XML text, which is what Java serialization actually writes. setState keeps both forms in
 * step. ensureState parses the text into a table only when no live table exists yet. Both editing
 * interfaces lead to these calls: beginEdit and attach make sure a table is present, while endEdit
 * and detach write the table's XML again so later edits go into the text. A predefined structure
 * is applied by putting a fresh table from its builder in place of the current one.
 */
package com.misalia.app.dto.core.model;

import com.misalia.app.api.core.model.PeriodTableSnapshot;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.app.common.period.PeriodTable;
import com.misalia.app.core.domain.model.ApplicationId;

import java.io.Serializable;
import java.util.List;

/**
 * The period table of one application taken at one version, with every period structure the
 * editor may choose from. The state is kept as its XML text.
 */
public class PeriodTableSnapshotData implements PeriodTableSnapshot, Serializable,
        com.misalia.app.store.importdef.entity.CandidateCollection, com.misalia.app.data.model.candidate.CandidateData {

    private ApplicationId applicationId;
    private int version;
    private List<PeriodStructure> periodStructures;
    private String stateData;
    /**
     * Transient, so it is null after deserialization until ensureState parses stateData.
     */
    private transient PeriodTable state;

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

    public List<PeriodStructure> getPeriodStructures() {
        return periodStructures;
    }

    public void setPeriodStructures(List<PeriodStructure> periodStructures) {
        this.periodStructures = periodStructures;
    }

    @Override
    public PeriodTable getState() {
        return state;
    }

    public void setState(PeriodTable state) {
        this.state = state;
        // Clearing the table also clears the text, so ensureState cannot bring back the table that
        // was cleared.
        this.stateData = state == null ? null : state.toXml();
    }

    public String getStateData() {
        // The live table wins because edits made after setState change only the object and not the
        // stored text.
        return state != null ? state.toXml() : stateData;
    }

    @Override
    public void ensureState() {
        // Parsing happens once; later calls keep the table already parsed, and with no text the
        // state stays null.
        if (state == null && stateData != null) {
            state = PeriodTable.parse(stateData);
        }
    }

    // The table and the predefined structures, as the period table editors read them.

    @Override
    public List<com.misalia.basis.label.LocalizedString> getCandidates() {
        final List<com.misalia.basis.label.LocalizedString> names = new java.util.ArrayList<>();
        // A null structure list gives an empty list of names.
        if (periodStructures != null) {
            for (final PeriodStructure structure : periodStructures) {
                // Each call builds a new table for every structure only to read its name.
                names.add(structure.newBuilder().getName());
            }
        }
        return names;
    }

    @Override
    public PeriodTable getCandidateSet() {
        ensureState();
        return state;
    }

    @Override
    public PeriodTable getCurrentSet() {
        // Current and candidate sets are the same table object.
        return getCandidateSet();
    }

    @Override
    public void applyCandidate(final int index) {
        // The index must lie within periodStructures; the chosen structure's new table replaces
        // both the live table and its text.
        setState(periodStructures.get(index).newBuilder());
    }

    @Override
    public void apply(final int index) {
        applyCandidate(index);
    }

    @Override
    public void replace(final com.misalia.app.common.model.CandidateSet table) {
        // The argument must really be a PeriodTable, or the cast throws.
        setState((PeriodTable) table);
    }

    @Override
    public void apply(final com.misalia.app.common.item.ItemSet table) {
        setState((PeriodTable) table);
    }

    @Override
    public void beginEdit() {
        ensureState();
    }

    @Override
    public void attach() {
        beginEdit();
    }

    @Override
    public void endEdit() {
        // The table is sent as its text, so the edits made to it are written again.
        setState(getState());
    }

    @Override
    public void detach() {
        // Detaching writes the table back exactly as endEdit does.
        endEdit();
    }
}
