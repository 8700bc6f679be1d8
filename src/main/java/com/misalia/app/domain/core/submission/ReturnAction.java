/*
 * Action that replaces two base steps: validation goes to the submission's validateAccept, and the
 * task record comes from the submission's buildTaskRecord, both for the acting actor. Constructor
 * arguments go straight to the superclass, and the submission is also kept locally for these two
 * calls.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.server.Task;
import com.misalia.basis.message.Outcome;

/**
 * Return action, validated by validateAccept. Unlike the other actions, it supplies its own task
 * record, built for the acting actor's workspace.
 */
class ReturnAction extends BaseAction {

    final Submission submission;

    ReturnAction(
            Submission submission,
            com.misalia.app.api.core.workflow.Page action,
            com.misalia.app.api.core.workflow.SubmissionStatus type,
            com.misalia.app.api.core.model.Criteria actor,
            com.misalia.app.domain.core.cache.UserAccount actorDetails,
            com.misalia.basis.label.TimestampValue actionDateVersions,
            boolean withoutSendingEmail,
            String subject) {

        super(
            submission,
            action,
            type,
            actor,
            actorDetails,
            actionDateVersions,
            withoutSendingEmail,
            subject);

        this.submission =
                submission;
    }

    @Override
    Outcome
    checkAction() {

        return submission
                .validateAccept(
                    actor);
    }

    @Override
    Task
    buildRecord() {

        // The record is requested with the acting actor as the only argument; no other state of
        // this action is passed to buildTaskRecord.
        return submission
                .buildTaskRecord(
                    actor);
    }
}
