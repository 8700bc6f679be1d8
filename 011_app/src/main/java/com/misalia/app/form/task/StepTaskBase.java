package com.misalia.app.form.task;

import com.misalia.basis.server.AccessLevel;
import com.misalia.basis.server.ServerTask;

class StepTaskBase extends ServerTask {


    final FormDocumentRetrieval process;

    StepTaskBase(
        FormDocumentRetrieval process,
        AccessLevel settings
    ) {
        super(settings);
        this.process = process;
    }

    /**
     * Logs message "021" with the process display name, the step label and this task's key, in
     * that order.
     */
    void logStep(String stepLabel) {
        FormDocumentRetrieval.ENTRY_TYPE.log(
            "021",
            new Object[]{ process.getDisplayName(), stepLabel, getKey() });
    }
}
