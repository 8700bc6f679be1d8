/*
 * Runs the second step of a FormDocumentRetrieval. It creates the rows, logs the step label, then
 * records step 2 on the shared process.
 */
package com.misalia.app.form.task;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.Cause;

class DocumentPreparationStep extends StepTaskBase {

    DocumentPreparationStep(FormDocumentRetrieval formDocumentRetrieval, Cause settings) {
        super(formDocumentRetrieval, settings);
    }

    @Override
    public void execute(CommandContext eventMonitor) {
        process.createRows();
        logStep("Step2. Document preparation");
        process.step = 2;
    }
}
