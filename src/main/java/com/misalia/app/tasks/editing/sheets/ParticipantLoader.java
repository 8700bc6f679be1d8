/*
 * Runs the inherited retrieval of the participant authority table, then wraps the retrieved table
 * in an AuthoritySheet whose entries are read from its rows; getResult returns null until execute
 * has run.
 */
package com.misalia.app.tasks.editing.sheets;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveParticipantAuthorityTable;
import com.misalia.app.data.model.entity.ParticipantSheet;
import com.misalia.basis.core.ExecutionContext;

/**
 * The participant editor's load of an application's participant authority table:
 * {@link RetrieveParticipantAuthorityTable}.
 */
public class ParticipantLoader extends RetrieveParticipantAuthorityTable {

    private ParticipantSheet result;

    public ParticipantLoader(final ApplicationId application) {
        super(application);
    }

    @Override
    public void execute(final ExecutionContext transaction) {
        super.execute(transaction);
        // The sheet is built only after the inherited retrieval has run, so it reads the table
        // that was just retrieved.
        result = new AuthoritySheet(getAuthorityTable());
    }

    public ParticipantSheet getResult() {
        return result;
    }
}
