package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.basis.label.Label;

import java.util.Arrays;

/**
 * The report definitions of an application: one for each of its business processes, found by the
 * four labels of the process's ledger key (PROCESS, the process, the fiscal year, the period).
 */
public final class ReportDefinitions {

    private final ChangeEvent application;

    public ReportDefinitions(final ChangeEvent application) {
        this.application = application;
    }

    /**
     * @return the report definition of the process whose ledger key has the four labels, or null
     */
    public ReportDefinition find(final Label focus0, final Label focus1, final Label focus2, final Label focus3) {
        final Label[] focus = { focus0, focus1, focus2, focus3 };
        for (final BusinessProcess process : BusinessProcess.findByApplication(application.getApplicationId())) {
            if (Arrays.equals(process.getLedgerKey().getLabels(), focus)) {
                return new ReportDefinition(application, process);
            }
        }
        return null;
    }
}
