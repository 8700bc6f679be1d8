/*
 * Action that keeps all base behaviour except validation, which it hands to the submission's
 * validateReturn for the acting actor; mail and record building are inherited unchanged.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.message.Outcome;

/**
 * Carries out WITHDRAW with no target status. Validation uses validateReturn; mails and records
 * are left to BaseAction.
 */
class RejectAction extends BaseAction {

    /**
     * Same submission passed to the superclass, held here so checkAction can call its validation
     * method.
     */
    final Submission submission;

    RejectAction(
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

        // The Outcome is returned as is, so whatever validateReturn reports for this actor decides
        // the check.
        return this.submission
                    .validateReturn(
                        actor);
    }
}
