package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.api.core.model.PeriodTableSnapshot;
import com.misalia.basis.label.Label;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Lane;

/**
 * The Class UpdatePeriodTableCommand.
 */
public class UpdatePeriodTableCommand
extends ApplicationCommand2 {

    /**
     * The input.
     */
    private PeriodTableSnapshot table;

    /**
     * The force flag.
     */
    private boolean force;

    /**
     * Creates a command that updates the period table of its application.
     * 
     * @param table the period table
     * @param force the force flag
     */
    public UpdatePeriodTableCommand (PeriodTableSnapshot table,
        boolean force) {
        // The table must be non-null, because its application id becomes this command's
        // application. This command runs on the normal lane.
        super(
            Lane.NORMAL, 
            table.getApplicationId());
        this.table = table;
        this.force = force;
    }

    @Override
    public void execute(ExecutionContext context) {
        ChangeEvent app = ServiceLocator.get(ApplicationService.class)
                .findApplication(table.getApplicationId());
        addLogDetail("APPLICATION=" + app.label());
        app.getPeriodTables().restoreSnapshot(table, force);
        // After the update, the input is swapped for the application's current period table, so
        // getTable and getIdentifier report the stored result.
        table = app.getPeriodTables().createSnapshot();
    }

    /**
     * Gets the input.
     * 
     * @return the input
     */
    public PeriodTableSnapshot getTable() {
        return table;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][]{
            { "en", "Update Period Table" },
            {
                "ja", "期間表更新" }
        });
    }
 
    @Override
    protected String getLogTarget() {
        return "" + table.getApplicationId();
    }

}

// EOF
