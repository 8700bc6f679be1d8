package com.misalia.app.service.candidate.task;

import com.misalia.app.csvexport.UpdatePeriodTableCommand;
import com.misalia.app.data.model.candidate.CandidateData;

/**
 * The selection editor's save of an application's period table: {@link UpdatePeriodTableCommand};
 * the result is the table as stored.
 */
public class SaveCandidatesTask extends UpdatePeriodTableCommand {
    private static final long serialVersionUID = 1L;

    public SaveCandidatesTask(final CandidateData table, final boolean force) {
        super(table, force);
    }

    public CandidateData getResult() {
        return (CandidateData) getTable();
    }
}
