/*
 * Runs as RetrievePeriodTable for one application and hands the period table it read to the period
 * table editor as a CandidateCollection.
 */
package com.misalia.app.command.importdef.candidate;

import com.misalia.app.csvexport.RetrievePeriodTable;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.store.importdef.entity.CandidateCollection;

/**
 * The period table editor's load of an application's period table: {@link RetrievePeriodTable}.
 */
public class LoadCandidatesCommand extends RetrievePeriodTable {
    private static final long serialVersionUID = 1L;

    public LoadCandidatesCommand(final RecordRepository application) {
        super(application);
    }

    /**
     * Casts the table that the retrieval read; a null table comes back as null, and any other kind
     * of table fails the cast.
     */
    public CandidateCollection getResult() {
        return (CandidateCollection) getPeriodTable();
    }
}
