package com.misalia.app.form.task;

import com.misalia.basis.message.EventMonitor;
import com.misalia.basis.server.AccessLevel;

class PostProcessingStep extends StepTaskBase {

    PostProcessingStep(FormDocumentRetrieval formDocumentRetrieval, AccessLevel settings) {
        super(formDocumentRetrieval, settings);
    }

    @Override
    public void execute(EventMonitor eventMonitor) {
        process.finishLoad();
        logStep("Step4. Post-processing");
        // Jumps to 9 rather than 4, and only after finishLoad returns without throwing.
        process.step = 9;
    }
}
