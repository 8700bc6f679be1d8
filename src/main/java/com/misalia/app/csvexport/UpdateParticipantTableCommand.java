/*
 * Saves a participant snapshot into its application, then replaces the held snapshot with one
 * freshly built from the provider. getTable therefore returns the input before execute and the
 * stored table after it. The application, lock and log target all come from the snapshot's
 * application id.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.api.core.model.ParticipantSnapshot;
import com.misalia.basis.label.Label;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Lane;

/**
 * The Class UpdateParticipantTableCommand.
 */
public class UpdateParticipantTableCommand
extends ApplicationCommand2 {

    /**
     * The input.
     */
    private ParticipantSnapshot table;

    /**
     * The force flag.
     */
    private boolean force;

    /**
     * Creates a command that updates the participant table of its application.
     * 
     * @param table the participant table
     * @param force the force flag
     */
    public UpdateParticipantTableCommand (ParticipantSnapshot table,
        boolean force) {
        // Runs on the background lane; table must not be null, since its application id is read
        // here before any field is set.
        super(
            Lane.BACKGROUND, 
            table.getApplicationId());
        this.table = table;
        this.force = force;
    }

    @Override
    public void execute(ExecutionContext context) {
        ChangeEvent app = ServiceLocator.get(ApplicationService.class)
                .findApplication(table.getApplicationId());
        addLogDetail("APPLICATION=" + app.label());
        app.getParticipantProvider().saveParticipants(table, force);
        // Rebuilding after the save gives callers the table as the provider now holds it, not the
        // input they passed.
        table = app.getParticipantProvider().buildSnapshot();
    }

    /**
     * Gets the input.
     * 
     * @return the input
     */
    public ParticipantSnapshot getTable() {
        return table;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][]{
            { "en", "Update Participant Table" },
            {
                "ja", "業務責任単位表更新" }
        });
    }
 
    @Override
    protected String getLogTarget() {
        // After execute this reads the rebuilt snapshot, which the provider of the same
        // application built.
        return "" + table.getApplicationId();
    }

}

// EOF
