/*
 * Runs the period-table retrieval for a candidate source and gives the table back typed as
 * CandidateData.
 */
package com.misalia.app.service.candidate.task;

import com.misalia.app.csvexport.RetrievePeriodTable;
import com.misalia.app.data.model.candidate.CandidateData;
import com.misalia.app.data.model.candidate.CandidateSource;

/**
 * The selection editor's load of an application's period table: {@link RetrievePeriodTable}.
 */
public class LoadCandidatesTask extends RetrievePeriodTable {
    private static final long serialVersionUID = 1L;

    public LoadCandidatesTask(final CandidateSource application) {
        super(application);
    }

    /**
     * A null table comes back as null; any other table that is not CandidateData throws
     * ClassCastException.
     */
    public CandidateData getResult() {
        return (CandidateData) getPeriodTable();
    }
}
