package com.misalia.app.tasks.editing.sheets;

import com.misalia.app.csvexport.UpdateParticipantAuthorityTable;
import com.misalia.app.data.model.entity.ParticipantSheet;
import com.misalia.basis.core.ExecutionContext;

/**
 * The participant editor's save of a sheet that {@link ParticipantLoader} gave:
 * {@link UpdateParticipantAuthorityTable}; {@code getResult} gives the
 * table as stored.
 */
public class ParticipantChangeCommand extends UpdateParticipantAuthorityTable {

    private ParticipantSheet result;

    public ParticipantChangeCommand(final ParticipantSheet sheet, final boolean overwrite) {
        super(((AuthoritySheet) sheet).getTable(), overwrite);
        this.result = sheet;
    }

    @Override
    public void execute(final ExecutionContext transaction) {
        // The entries write into the same table object that the update reads.
        ((AuthoritySheet) result).writeBack();
        super.execute(transaction);
        result = new AuthoritySheet(getAuthorityTable());
    }

    public ParticipantSheet getResult() {
        return result;
    }
}
