package com.misalia.app.domain.core.submission;

import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.TaskKind;

/**
 * Direct task that holds only the year key. It reloads the fiscal year at run time, so the refresh
 * sees state left by earlier tasks.
 */
class ReportRefreshTask extends ServerTask {

    // Members
    private final ProcessKey yearKey;

    /**
     * Create a new {@code ReportRefreshTask} instance.
     */
    ReportRefreshTask(final ProcessKey yearKey) {

        // Initialize
        super(TaskKind.DIRECT);
        this.yearKey = yearKey;
    }

    @Override
    public void execute(final CommandContext progress) {

        // Get a reference to the fiscal year
        final BusinessProcess fiscalYear = BusinessProcess.getRepository().loadEntity(BusinessProcess.class, yearKey);

        // Refresh the plan of the fiscal year
        fiscalYear.getProcessDefEditionEntity().recompute();
    }
}
