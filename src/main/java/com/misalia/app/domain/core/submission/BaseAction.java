package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.workflow.ActionException;
import com.misalia.basis.server.Task;
import com.misalia.basis.util.mail.MailMessage;
import com.misalia.basis.message.Outcome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 申請アクションの共通部分: 検証、アクションの保存、通知メールと記録タスクの生成。
 */
abstract class BaseAction {

    final Submission owner;
    final com.misalia.app.api.core.workflow.Page actionType;
    /**
     * The status that the action names (FORWARDED, DELEGATED). The stored status stays PENDING:
     * SubmissionState gives roles only to a pending submission and reports DELEGATED by itself.
     */
    final com.misalia.app.api.core.workflow.SubmissionStatus status;
    final Criteria actor;
    final com.misalia.app.domain.core.cache.UserAccount actorDetails;
    final com.misalia.basis.label.TimestampValue actionDate;
    final boolean withoutSendingEmail;
    final String message;

    BaseAction(
            Submission submission,
            com.misalia.app.api.core.workflow.Page action,
            com.misalia.app.api.core.workflow.SubmissionStatus type,
            Criteria actor,
            com.misalia.app.domain.core.cache.UserAccount actorDetails,
            com.misalia.basis.label.TimestampValue actionDate,
            String message) {

        this(submission, action, type, actor, actorDetails, actionDate, false, message);
    }

    BaseAction(
            Submission submission,
            com.misalia.app.api.core.workflow.Page action,
            com.misalia.app.api.core.workflow.SubmissionStatus type,
            Criteria actor,
            com.misalia.app.domain.core.cache.UserAccount actorDetails,
            com.misalia.basis.label.TimestampValue actionDate,
            boolean withoutSendingEmail,
            String message) {

        this.owner = submission;
        this.actionType = action;
        this.status = type;
        this.actor = actor;
        this.actorDetails = actorDetails;
        this.actionDate = actionDate;
        this.withoutSendingEmail = withoutSendingEmail;
        this.message = message;
    }

    /**
     * Validates the action for the actor; a result with errors stops it.
     */
    abstract Outcome checkAction();

    /**
     * The notification mails of the action; none unless a subclass creates them.
     */
    List<MailMessage> createMails(Criteria previousActor) {

        return Collections.emptyList();
    }

    /**
     * The record task of the action; none unless a subclass builds one.
     */
    Task buildRecord() {

        return null;
    }

    /**
     * Validates, stores the action row and returns the tasks that carry it out: the record task,
     * then one task sending the mails. The previous actor is the submitter before this action is saved.
     */
    List<Task> perform() {

        Outcome result = checkAction();
        if (result.isFailure()) {
            throw new ActionException(result.toMessage());
        }
        Criteria previousActor = owner.getCurrentSubmission();
        owner.saveAction(actor, actionType, actorDetails, actionDate, withoutSendingEmail, message);
        List<Task> tasks = new ArrayList<Task>();
        Task record = buildRecord();
        if (record != null) {
            tasks.add(record);
        }
        // All mails of the action go out in one step, after the record task; none without mails
        // or while mail is not configured.
        Runnable sender = owner.getMailService().scheduleLoad(createMails(previousActor));
        if (sender != null) {
            tasks.add(new com.misalia.basis.server.TaskWrapper(new com.misalia.basis.server.WrappedTask(
                    new com.misalia.basis.server.ProgressStep(com.misalia.basis.util.codec.Tasks.wrap(
                            sender, com.misalia.basis.util.codec.LockMode.NONE)))));
        }
        return tasks;
    }
}
