package com.misalia.app.service.request.contrib;

/**
 * A submission as the spreadsheet link names it: the key of its ledger file, its title, when it was
 * submitted and when it was finally approved (null while it is not). All are null where there is no
 * such submission.
 */
public interface SubmissionInfo {

    Object getLabelKey();

    /** The title, in the languages that texts are written in. */
    Object getDescription();

    Object getSubmitDate();

    Object getApproveDate();
}
