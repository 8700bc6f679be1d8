/*
 * Base for the step tasks of one FormDocumentRetrieval. It holds the process they share, and each
 * step logs its label under entry "021" with the process's title and key.
 */
package com.misalia.app.form.task;

import com.misalia.basis.server.Cause;
import com.misalia.basis.server.AbstractServerTask;

abstract class StepTaskBase extends AbstractServerTask {


    final FormDocumentRetrieval process;

    StepTaskBase(
        FormDocumentRetrieval process,
        Cause settings
    ) {
        super(settings);
        this.process = process;
    }

    void logStep(String stepLabel) {
        FormDocumentRetrieval.ENTRY_TYPE.log(
            "021",
            new Object[]{ process.getTitle(), stepLabel, process.getKey() });
    }
}
