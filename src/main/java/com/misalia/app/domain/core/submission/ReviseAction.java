/*
 * Action that validates through the submission's validateRestore and builds its own mail list
 * instead of the inherited one. The archive flag, fixed at construction, decides whether the
 * submitter revision mails are included, while the type of the submission's decision decides
 * whether completion mails are added, so the result may hold either list, both or neither.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.model.submission.Location;
import com.misalia.basis.util.mail.MailMessage;
import com.misalia.basis.message.Outcome;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries out REVISE, validated by validateRestore.
 */
class ReviseAction extends BaseAction {

    final Submission submission;
    /**
     * Extra constructor argument, passed last and not forwarded to the superclass; it is read only
     * in createMails.
     */
    final boolean archive;

    ReviseAction(
            Submission submission,
            com.misalia.app.api.core.workflow.Page action,
            com.misalia.app.api.core.workflow.SubmissionStatus type,
            Criteria actor,
            com.misalia.app.domain.core.cache.UserAccount actorDetails,
            com.misalia.basis.label.TimestampValue actionDateVersions,
            boolean withoutSendingEmail,
            String subject,
            boolean archive) {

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

        this.archive =
                archive;
    }

    @Override
    Outcome
    checkAction() {

        return this.submission
                    .validateRestore(
                        this.actor);
    }

    @Override
    List<MailMessage>
    createMails(

            Criteria previousActor) {

        // Starts empty and is returned as built, so with archive true and a decision that is not
        // COMPLETED the method returns an empty list.
        List<MailMessage> createdMails =
                new ArrayList<MailMessage>();

        // Unless archiving, the current submitter gets a revision mail and is both the subject
        // submitter and the recipient.
        if (!archive) {

            // Both mail helpers get the same mail service, tray, action type, acting actor and
            // actor details; only the final argument, the addressee, differs between the two
            // calls.
            List<MailMessage> revisionMails =
                    SubmissionTray2.createSubmitterNotifications(
                        submission.getMailService(),
                        this.submission.getTray(),
                        this.actionType,
                        this.actor,
                        this.actorDetails,
                        this.submission
                                .getCurrentSubmission(),
                        submission
                                .getCurrentSubmission()    //  self
                            );

            createdMails.addAll(
                revisionMails);
        }

        // getDecision must not return null here, since its type is read unconditionally below.
        Location decision =
            submission
                .getDecision();

        // Completion mails are created whenever the decision is COMPLETED, independent of archive,
        // and are addressed to the decision's actor. Both mail lists are appended to one result.
        if (decision.getType()
                == com.misalia.app.api.core.workflow.DecisionType.COMPLETED) {

            // Example: with archive false and a COMPLETED decision, the revision mails come first
            // and these completion mails follow, in that order, in one list.
            List<MailMessage> completeMails =
                SubmissionTray2.createSubmitteeNotifications(
                    this.submission.getMailService(),
                    this.submission.getTray(),
                    this.actionType,
                    this.actor,
                    this.actorDetails,
                    this.submission
                            .getCurrentSubmission(),
                    decision.getActor()
                );

            createdMails.addAll(
                    completeMails);
        }

        return createdMails;
    }
}
