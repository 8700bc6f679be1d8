/*
 * Carries out a submit-type workflow step for one Submission on top of BaseAction: its check asks
 * the submission's validateSubmit, and its mails come from the submission's createActionMails
 * unless skipMail is set. The submission and the flag are kept here alongside what the superclass
 * receives.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.util.mail.MailMessage;
import com.misalia.basis.message.Outcome;

import java.util.Collections;
import java.util.List;

/**
 * 申請の作成の各アクションの実装すべき内容を担う。
 */
class SubmitAction extends BaseAction {

    final Submission submission;
    /**
     * Set from the constructor's withoutSendingEmail; when true, createMails returns an empty
     * list.
     */
    final boolean skipMail;

    SubmitAction(
            Submission submission,
            com.misalia.app.api.core.workflow.Page action,
            com.misalia.app.api.core.workflow.SubmissionStatus type,
            Criteria actor,
            com.misalia.app.domain.core.cache.UserAccount actorDetails,
            com.misalia.basis.label.TimestampValue actionDateVersions,
            String publicMessage,
            boolean withoutSendingEmail) {

        super(
            submission,
            action,
            type,
            actor,
            actorDetails,
            actionDateVersions,
            publicMessage);

        this.submission =
                submission;

        this.skipMail =
                withoutSendingEmail;
    }

    /**
     * The result is the submission's submit check for the stored actor, returned as an Outcome.
     */
    @Override
    Outcome
    checkAction() {

        return submission
                .validateSubmit(
                    actor);
    }

    @Override
    List<MailMessage>
    createMails(

            Criteria previousActor) {

        List<MailMessage> createdMails;

        if (skipMail) {

            createdMails =
                    Collections.emptyList();

        } else {

            createdMails =
                submission.createActionMails(
                    actionType,
                    previousActor,
                    actor,
                    actorDetails);
        }

        return createdMails;
    }
}
