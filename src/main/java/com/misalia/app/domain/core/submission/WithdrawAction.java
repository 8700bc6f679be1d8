/*
 * Action that validates through the submission's validateReject and builds mails only when not
 * told to skip them, using the submission's createActionMails with the previous actor. Unlike the
 * other actions, its constructor takes subject before the mail flag and calls the superclass
 * constructor without that flag, keeping the flag itself in skipMail.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.util.mail.MailMessage;
import com.misalia.basis.message.Outcome;

import java.util.Collections;
import java.util.List;

/**
 * Carries out DELEGATE with status DELEGATED, validated by validateReject.
 */
class WithdrawAction extends BaseAction {

    /**
     * Copy of withoutSendingEmail; when true, createMails returns an empty list.
     */
    final boolean skipMail;

    final Submission submission;

    WithdrawAction(
            Submission submission,
            com.misalia.app.api.core.workflow.Page action,
            com.misalia.app.api.core.workflow.SubmissionStatus type,
            Criteria actor,
            com.misalia.app.domain.core.cache.UserAccount actorDetails,
            com.misalia.basis.label.TimestampValue actionDateVersions,
            String subject,
            boolean withoutSendingEmail) {

        super(
            submission,
            action,
            type,
            actor,
            actorDetails,
            actionDateVersions,
            subject);

        this.submission =
                submission;

        this.skipMail =
                withoutSendingEmail;
    }

    @Override
    Outcome
    checkAction() {

        return this.submission
                    .validateReject(
                        this.actor);
    }

    @Override
    List<MailMessage>
    createMails(

        Criteria previousActor) {

        List<MailMessage> actionMails;

        // When the flag is set, mail is skipped entirely. Otherwise the same chain notification as
        // for submitting is used, from the submitter up to the previous actor.
        if (skipMail) {

            // Collections.emptyList is immutable, so callers must not add to the returned list in
            // this case.
            actionMails =
                    Collections.emptyList();

        } else {

            // The previous actor is passed through from the caller, together with this action's
            // type, actor and actor details.
            actionMails =
                this.submission
                    .createActionMails(
                        this.actionType,
                        previousActor,
                        this.actor,
                        this.actorDetails);
        }

        return actionMails;
    }
}
