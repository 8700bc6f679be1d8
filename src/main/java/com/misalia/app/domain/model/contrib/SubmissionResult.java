package com.misalia.app.domain.model.contrib;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.OperationResult;

import java.io.Serializable;
import java.util.List;

/**
 * What a submission of a package or a contribution gave: how many were submitted, the results of
 * each and the issues found.
 */
public interface SubmissionResult extends Serializable, com.misalia.app.model.data.submission.ValidationResult {

    /** How many were submitted. */
    int getCount();

    List<OperationResult> getResults();

    /** How many issues were found. */
    int getIssueCount();

    List<Message> getIssues();

    /** The messages to show the user. */
    List<Message> getMessages();
}
