package com.misalia.app.form.task;

import com.misalia.basis.message.EventMonitor;
import com.misalia.basis.server.AccessLevel;

/**
 * Runs as the second step of the document load driven by the shared FormDocumentRetrieval.
 */
class DocumentPreparationStep extends StepTaskBase {

    DocumentPreparationStep(FormDocumentRetrieval formDocumentRetrieval, AccessLevel settings) {
        super(formDocumentRetrieval, settings);
    }

    @Override
    public void execute(EventMonitor eventMonitor) {
        process.createRows();
        logStep("Step2. Document preparation");
        // Set only after createRows returns, so an exception leaves the earlier step number in
        // place.
        process.step = 2;
    }
}
