/*
 * Runs the last step of a FormDocumentRetrieval. It finishes the load, logs the post-processing
 * label, then records step 9 on the shared process.
 */
package com.misalia.app.form.task;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.Cause;

class PostProcessingStep extends StepTaskBase {

    PostProcessingStep(FormDocumentRetrieval formDocumentRetrieval, Cause settings) {
        super(formDocumentRetrieval, settings);
    }

    @Override
    public void execute(CommandContext eventMonitor) {
        process.finishLoad();
        logStep("Step4. Post-processing");
        // The step number stored here is 9, not the 4 that appears in the log label.
        process.step = 9;
    }
}
