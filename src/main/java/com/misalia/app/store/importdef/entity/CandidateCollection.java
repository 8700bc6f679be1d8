package com.misalia.app.store.importdef.entity;

import java.util.List;

import com.misalia.app.api.core.model.PeriodTableSnapshot;
import com.misalia.app.common.model.CandidateSet;

/**
 * An application's period table as the period table editor loads, edits and saves it: the table
 * being edited, and the predefined structures (candidates) that may replace it
 * ({@link com.misalia.app.dto.core.model.PeriodTableSnapshotData} is one).
 */
public interface CandidateCollection extends PeriodTableSnapshot {

    /** The names of the predefined structures, in the order that {@link #applyCandidate} takes. */
    List<?> getCandidates();

    /** The table being edited. */
    CandidateSet getCandidateSet();

    /** Replaces the table with a new one of the predefined structure at that index. */
    void applyCandidate(int index);

    /** Replaces the table (one read from the clipboard). */
    void replace(CandidateSet table);

    /** Makes the table ready for editing. */
    void beginEdit();

    /** Takes the table's edits into what is saved. */
    void endEdit();
}
