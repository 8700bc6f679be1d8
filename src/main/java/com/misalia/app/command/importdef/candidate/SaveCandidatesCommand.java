package com.misalia.app.command.importdef.candidate;

import com.misalia.app.csvexport.UpdatePeriodTableCommand;
import com.misalia.app.store.importdef.entity.CandidateCollection;

/**
 * The period table editor's save of an application's period table:
 * {@link UpdatePeriodTableCommand}; the result is the table as stored.
 */
public class SaveCandidatesCommand extends UpdatePeriodTableCommand {
    private static final long serialVersionUID = 1L;

    public SaveCandidatesCommand(final CandidateCollection table, final boolean force) {
        super(table, force);
    }

    public CandidateCollection getResult() {
        return (CandidateCollection) getTable();
    }
}
