package com.misalia.app.data.model.candidate;

import java.util.List;

import com.misalia.app.api.core.model.PeriodTableSnapshot;
import com.misalia.app.common.item.ItemSet;

/**
 * An application's period table as the selection editor loads, edits and saves it: the table
 * being edited (the current set), and the predefined structures (candidates) that may replace it
 * ({@link com.misalia.app.dto.core.model.PeriodTableSnapshotData} is one).
 */
public interface CandidateData extends PeriodTableSnapshot {

    /** The names of the predefined structures, in the order that {@link #apply(int)} takes. */
    List<?> getCandidates();

    /** The table being edited. */
    ItemSet getCurrentSet();

    /** Replaces the table with a new one of the predefined structure at that index. */
    void apply(int index);

    /** Replaces the table (one read from the clipboard). */
    void apply(ItemSet table);

    /** Makes the table ready for editing. */
    void attach();

    /** Takes the table's edits into what is saved. */
    void detach();
}
