/*
 * Runs the third step of a FormDocumentRetrieval. It closes the rows, logs the step label, then
 * records step 3 on the shared process.
 */
package com.misalia.app.form.task;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.Cause;

class DocumentPopulationStep extends StepTaskBase {

    DocumentPopulationStep(FormDocumentRetrieval formDocumentRetrieval, Cause settings) {
        super(formDocumentRetrieval, settings);
    }

    @Override
    public void execute(CommandContext eventMonitor) {
        process.closeRows();
        logStep("Step3. Document population");
        process.step = 3;
    }
}
