package com.misalia.app.common.print;

import com.misalia.app.domain.model.workspace.SubmissionSettings;

import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

/**
 * The submissions chosen to be printed together.
 */
public final class PrintBatch {

    private final List<SubmissionSettings> submissions = new ArrayList<>();

    /** Whether there is a printer to print on. */
    public boolean isReady() {
        return PrinterJob.lookupPrintServices().length > 0;
    }

    public void add(SubmissionSettings submission) {
        submissions.add(submission);
    }

    /** The submissions chosen, in the order chosen. */
    public List<SubmissionSettings> getSubmissions() {
        return submissions;
    }
}
