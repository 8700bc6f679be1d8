package com.misalia.app.domain.model.form;

import com.misalia.app.approval.workflow.SubmissionStatus;

import java.io.Serializable;

/**
 * Tells the status of a submission by its id, as the contributor's submission table shows it.
 */
public interface StatusResolver extends Serializable {

    /** The status of the submission with the given id. */
    SubmissionStatus resolve(Serializable submissionId);
}
