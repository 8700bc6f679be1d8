/*
 * Keeps a persisted submission in a tray, with its saved actions and its ledger content. Workflow
 * requests enter through actionsFor, which builds one action object per request type and returns
 * the tasks it performs; SubmitAction, for one, checks through validateSubmit and builds mails
 * through createActionMails. saveAction records an action under a number taken from actionLock.
 * Status questions go to a SubmissionState that getContext builds lazily from the saved actions
 * and caches, and saveAction and removeAll drop that cache so the next question sees the change.
 * The content is a LocalLedger kept in a blob store, loaded on first use, replaced through
 * setLocalLedger and edited only as the snapshot openLedger returns.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.core.workflow.ActionException;
import com.misalia.app.api.model.submission.PackageAuthority;
import com.misalia.app.api.model.submission.Location;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Task;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.mail.MailMessage;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.Outcome;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 申請。
 * 申請の状態の判定は提出状態クラス{@link SubmissionState}に委ねる。
 *
 * 申請フォームの各アクションはSubmissionActionのインスタンスとして保存する。
 *
 * @see SubmitAction
 * @see SubmissionState
 *
 * @see SubmissionTray
 * @see SubmissionTray2
 *
 */
public final class Submission extends SubmissionPackage implements com.misalia.app.api.core.workflow.Candidate{

    private static final Class submissionClass =
            Submission.class;

    private static final Logger log =
            new Logger(Submission.submissionClass);

    /**
     * Lists the submissions of one workspace, newest tray first and, within a tray, highest
     * submission sequence first; listForWorkspace binds the workspace id to the single parameter.
     */
    private static final String SUBMISSIONS_BY_WORKSPACE_QUERY =
            "SELECT s FROM " + Submission.class.getName() + " AS s" +
            "  WHERE s.workspaceId = ?" +
            "  ORDER BY s.trayId DESC, s.submissionSeq DESC";

    /**
     * Finds one submission by its business key, joining through workspace, tray, participant
     * dimension, both processes, fiscal year, package and form. The package label is tested twice:
     * it matches the package label, or the form label when the package has none, which is why
     * findSubmission passes pckLbl in two places. Parameters bind in the order application,
     * definition label, fiscal year label, relative period label, participant label, package label
     * twice, submission sequence.
     */
    private static final String SUBMISSION_BY_KEY_QUERY =
            "SELECT s FROM " +
                Submission.class.getName() + " AS s, " +
                SubmissionTray2.class.getName() + " AS w, " +
                SubmissionTray.class.getName() + " AS t, " +
                com.misalia.app.domain.core.ledger.ApplicationDimension.class.getName() + " AS p, " +
                BusinessProcess.class.getName() + " AS m, " +
                ManagementProcess.class.getName() + " AS d, " +
                com.misalia.app.domain.core.ledger.DimensionOrder.class.getName() + " AS y, " +
                PackageDefinition.class.getName() + " AS pd, " +
                FormDefinition.class.getName() + " AS f" +
            " WHERE s.workspaceId = w.id" +
                " AND s.trayId = t.id" +
                " AND w.participantId = p.id" +
                " AND w.managementProcessId = m.id" +
                " AND m.definitionId = d.id" +
                " AND m.fiscalYearId = y.id" +
                " AND t.packageDefId = pd.id" +
                " AND pd.formListId = f.id" +
                " AND t.applicationId = ?" +
                " AND d.label = ?" +
                " AND y.label = ?" +
                " AND m.relativePeriodLabel = ?" +
                " AND p.label = ?" +
                " AND ( pd.packageLabel = ?" +
                    " OR (pd.packageLabel IS NULL AND f.label = ?))" +
            " AND s.submissionSeq = ?";

    /**
     * 指定したワークスペースにおける申請の一覧を返す。
     *
     * @param wsId 対象のワークスペースの{@link com.misalia.app.api.model.submission.WorkspaceId}
     * @return 申請の一覧
     */
    static List<Submission>
    listForWorkspace(

            com.misalia.app.api.model.submission.WorkspaceId wsId) {

        // Returns what the session finds for the workspace, in the query's tray and sequence
        // order.
        return session()
                    .findWithParam(
                        Submission.SUBMISSIONS_BY_WORKSPACE_QUERY,
                        wsId,
                        ProcessIdentifier.class);
    }

    /**
     * The eight values must stay in the order of the query's placeholders, with pckLbl given twice
     * for the package-or-form test, and the type array must stay aligned with them.
     */
    static Submission
    findSubmission(
            com.misalia.app.core.domain.model.ApplicationId appId,
            com.misalia.basis.label.Label ruleLbl,
            com.misalia.basis.label.Label fiscalYearLbl,
            com.misalia.basis.label.Label periodLbl,
            com.misalia.basis.label.Label companyLbl,
            com.misalia.basis.label.Label pckLbl,
            int submSeq) {

        return (Submission) session()
                                .findUniqueWithParams(
                                    SUBMISSION_BY_KEY_QUERY,
                                    new Object[] {
                                        appId,
                                        ruleLbl,
                                        fiscalYearLbl,
                                        periodLbl,
                                        companyLbl,
                                        pckLbl,
                                        pckLbl,
                                        submSeq},
                                    new Class[] {
                                        com.misalia.app.domain.core.ledger.AuthorityFile.class,
                                        com.misalia.basis.label.Label.class,
                                        com.misalia.basis.label.Label.class,
                                        com.misalia.basis.label.Label.class,
                                        com.misalia.basis.label.Label.class,
                                        com.misalia.basis.label.Label.class,
                                        com.misalia.basis.label.Label.class,
                                        Integer.class});
    }

    /**
     * 指定したアクションを実行するタスクの一覧を返す。
     *
     * @see com.misalia.app.api.core.workflow.Page
     *
     * @param actionType アクション種別
     * @param actor アクションの当事者
     * @param actorRole 当事者の情報
     * @param actionDateVersions アクション適用日
     * @param withoutSendingEmail メール送信を行わないフラグ
     * @param mainText アクションに添えられたメッセージ
     * @param isbackdoor メールを作成しないフラグ
     * @return アクションの{@link Task}のリスト
     */
    public List<Task>
    actionsFor(

            com.misalia.app.api.core.workflow.Page actionType,
            com.misalia.app.api.core.model.Criteria actor,
            com.misalia.app.domain.core.cache.UserAccount actorRole,
            com.misalia.basis.label.TimestampValue actionDateVersions,
            boolean withoutSendingEmail,
            String mainText,
            boolean isbackdoor) {

        // Dispatches on the action type to one action object and collects the tasks it returns;
        // RECORD adds a single task from submitRecord, and any type not listed throws
        // IllegalArgumentException. The flags reach the helpers differently: for FORWARD and
        // DELEGATE the isbackdoor value goes into the helper's last parameter, named
        // withoutSendingEmail, and the caller's withoutSendingEmail is not passed; RETURN and
        // WITHDRAW get withoutSendingEmail; REVISE gets both, with isbackdoor as its archive
        // argument.
        List<Task> record =
                new ArrayList<Task>();

        if (actionType.isInternal()) {

        }

        if (com.misalia.app.api.core.workflow.Page.FORWARD.equals(actionType)) {

            record.addAll(
                submitActions(
                    actionType,
                    actor,
                    actorRole,
                    actionDateVersions,
                    mainText,
                    isbackdoor));

        } else if (com.misalia.app.api.core.workflow.Page.RETURN.equals(actionType)) {

            record.addAll(
                returnActions(
                    actionType,
                    actor,
                    actorRole,
                    actionDateVersions,
                    withoutSendingEmail,
                    mainText));

        } else if (com.misalia.app.api.core.workflow.Page.REVISE.equals(actionType)) {

            record.addAll(
                reviseActions(
                    actionType,
                    actor,
                    actorRole,
                    actionDateVersions,
                    withoutSendingEmail,
                    mainText,
                    isbackdoor));

        } else if (com.misalia.app.api.core.workflow.Page.DELEGATE.equals(actionType)) {

            record.addAll(
                delegateActions(
                    actionType,
                    actor,
                    actorRole,
                    actionDateVersions,
                    mainText,
                    isbackdoor));

        } else if (com.misalia.app.api.core.workflow.Page.RECORD.equals(actionType)) {

            record.add(
                submitRecord(
                    actor));

        } else if (com.misalia.app.api.core.workflow.Page.WITHDRAW.equals(actionType)) {

            record.addAll(
                    withdrawActions(
                        actionType,
                        actor,
                        actorRole,
                        actionDateVersions,
                        withoutSendingEmail,
                        mainText));

        } else {

            throw new IllegalArgumentException(
                "Invalid submission action type ["
                + actionType + "].");
        }

        return record;
    }

    /**
     * Used by SubmitAction.checkAction: asks the current state whether the actor may submit,
     * returned as an Outcome rather than thrown.
     */
    final Outcome
    validateSubmit(

            com.misalia.app.api.core.model.Criteria actor) {

        return getContext()
                 .checkSubmit(actor);
    }

    /**
     * Turns a failed Outcome into an ActionException carrying its message; a successful Outcome
     * passes with no effect.
     */
    private void
    throwOnError(

            Outcome result) {

        if (result.isFailure()) {

            throw new ActionException(result.toMessage());
        }
    }

    /**
     * Runs a SubmitAction that moves the submission to FORWARDED and returns the tasks its perform
     * produces; the last argument becomes SubmitAction's skipMail.
     */
    private List<Task>
    submitActions(

            com.misalia.app.api.core.workflow.Page action,
            com.misalia.app.api.core.model.Criteria actorId,
            com.misalia.app.domain.core.cache.UserAccount actorMaterial,
            com.misalia.basis.label.TimestampValue actionDate,
            String msg,
            boolean withoutSendingEmail) {

        return new SubmitAction(
                        this,
                        action,
                        com.misalia.app.api.core.workflow.SubmissionStatus.FORWARDED,
                        actorId,
                        actorMaterial,
                        actionDate,
                        msg,
                        withoutSendingEmail).perform();
    }

    /**
     * Builds the notification mails for an action. Candidates are the submitter, then the owners
     * getFollowing returns for the submitter; they are mailed in that order, the actor is skipped,
     * and the loop stops after the previous actor's entry. Example: route A, B, C, D, A
     * submitting, previous actor C, actor D: A, B and C are mailed. When previous actor and actor
     * are both C, the continue passes over the stop test, so A, B and D are mailed. If the
     * previous actor's owner is not on the list, everyone except the actor is mailed.
     */
    final List<MailMessage>
    createActionMails(

            com.misalia.app.api.core.workflow.Page action,
            com.misalia.app.api.core.model.Criteria previousActor,
            com.misalia.app.api.core.model.Criteria actor,
            com.misalia.app.domain.core.cache.UserAccount actorMaterial) {

        // actorMaterial may be null here; the log then shows an empty name.
        log.debug(
            "Creating Action Mails",
            action,
            com.misalia.basis.label.Label.of(previousActor),
            com.misalia.basis.label.Label.of(actor),
            (actorMaterial == null
                ? ""
                : actorMaterial.getUserAccountName()));

        /*
         *  複数に渡されていた場合に、直前の担当者以降に通知をする
         *
         */

        List<com.misalia.app.core.domain.model.ParticipantId> whereabouts =
                new ArrayList<com.misalia.app.core.domain.model.ParticipantId>(
                        getAssignments()
                            .getFollowing(
                                getCurrentSubmission()
                                    .getOwner()));

        // The submitter is put at index 0, ahead of its followers, so it is notified too unless it
        // is the actor.
        whereabouts.add(
            0,
            getCurrentSubmission()
                .getOwner());

        List<MailMessage> actionMails =
                new ArrayList<MailMessage>();

        // Set once the previous actor's entry is reached; the loop breaks at the end of that same
        // iteration.
        boolean lastActionerFound =
                false;

        com.misalia.app.api.core.model.OwnerResolver resolver =
            getProcessContext()
                    .getOwnerResolver();

        for (com.misalia.app.core.domain.model.ParticipantId whereabout : whereabouts) {

            if (whereabout.equals(
                    previousActor.getOwner())) {

                log.debug(
                    "Reached the whereabout",
                    action,
                    com.misalia.basis.label.Label
                                .of(this.getCurrentSubmission()),
                    com.misalia.basis.label.Label
                                    .of(previousActor));

                lastActionerFound =
                        true;
            }

            //  アクションの当事者は除外する

            if (whereabout.equals(
                    actor.getOwner())) {

                continue;
            }

            // prevActor holds the recipient resolved for this entry; the mails below are addressed
            // to it.
            com.misalia.app.api.core.model.Criteria prevActor =
                resolver.resolve(whereabout);

            log.debug(
                "Adding an Action Mail",
                action,
                com.misalia.basis.label.Label
                        .of(this.getCurrentSubmission()),
                com.misalia.basis.label.Label
                        .of(prevActor));

            // The tray builds the submitter notifications for this recipient as a list, and all of
            // them are appended.
            actionMails
                .addAll(
                    SubmissionTray2.createSubmitterNotifications(
                        this.getMailService(),
                        getTray(),
                        action,
                        actor,
                        actorMaterial,
                        this.getCurrentSubmission(),
                        prevActor));

            // Tested after the mails are added, so the previous actor itself is notified before
            // the loop stops.
            if (lastActionerFound) {

                break;
            }
        }

        return actionMails;
    }

    /**
     * Acceptance check: passes on the state's owner result for the actor unchanged.
     */
    final Outcome
    validateAccept(

        com.misalia.app.api.core.model.Criteria actor) {

        return getContext()
                    .getOwnerResult(actor);
    }

    /**
     * Runs a ReturnAction with no target status and returns its tasks; here the mail flag comes
     * before the message, the reverse of the submit helper.
     */
    private List<Task>
    returnActions(

            com.misalia.app.api.core.workflow.Page action,
            com.misalia.app.api.core.model.Criteria actorId,
            com.misalia.app.domain.core.cache.UserAccount actorMaterial,
            com.misalia.basis.label.TimestampValue actionDate,
            boolean withoutSendingEmail,
            String msg) {

        return new ReturnAction(
                        this,
                        action,
                        null,
                        actorId,
                        actorMaterial,
                        actionDate,
                        withoutSendingEmail,
                        msg).perform();
    }

    /**
     * WITHDRAW is carried out by a RejectAction built with a null status; its tasks are returned
     * as they come.
     */
    private List<Task>
    withdrawActions(

            com.misalia.app.api.core.workflow.Page action,
            com.misalia.app.api.core.model.Criteria actorId,
            com.misalia.app.domain.core.cache.UserAccount actorMaterial,
            com.misalia.basis.label.TimestampValue actionDate,
            boolean withoutSendingEmail,
            String msg) {


        return new RejectAction(
                        this,
                        action,
                        null,
                        actorId,
                        actorMaterial,
                        actionDate,
                        withoutSendingEmail,
                        msg).perform();
    }

    /**
     * Builds the task for an actor: finds the actor's workspace in this submission's management
     * process, takes that workspace's edition, and has this submission's tray create the task over
     * the stored ledger. The lookup must find a workspace for the actor, since its edition is read
     * directly.
     */
    final Task
    buildTaskRecord(

            com.misalia.app.api.core.model.Criteria actor) {

        SubmissionTray2 tray =
                SubmissionTray2.findByProcessAndParticipant(
                        this.getTray().getWorkspace().getManagementProcessId(),
                            actor.getOwner());

        com.misalia.app.api.core.model.Edition edition =
            tray.getEdition();

        // The ledger passed is getLocalLedger's, loaded from the blob store if it is not cached
        // yet.
        return this
                .getTray()
                    .createTask(
                        edition,
                        this.getLocalLedger());
    }

    /**
     * Restore check: the state's approver result for the actor.
     */
    final Outcome
    validateRestore(

            com.misalia.app.api.core.model.Criteria actor) {

        return getContext()
                    .getApproverResult(actor);
    }

    /**
     * Runs a ReviseAction; compared with the return helper, the archive flag is the one extra
     * argument and is passed last.
     */
    private List<Task>
    reviseActions(

            com.misalia.app.api.core.workflow.Page action,
            com.misalia.app.api.core.model.Criteria actorId,
            com.misalia.app.domain.core.cache.UserAccount actorMaterial,
            com.misalia.basis.label.TimestampValue actionDate,
            boolean withoutSendingEmail,
            String msg,
            boolean archive) {

        return new ReviseAction(
                        this,
                        action,
                        null,
                        actorId,
                        actorMaterial,
                        actionDate,
                        withoutSendingEmail,
                        msg,
                        archive)
                .perform();
    }

    /**
     * Looks up the MasterService through the ServiceLocator on every call; createActionMails hands
     * it to the tray's notification builder.
     */
    final MasterService
    getMailService() {

        return ServiceLocator
                                    .lookup(MasterService.class);
    }

    /**
     * Return check: the state's checkSelected result for the actor.
     */
    final Outcome
    validateReturn(

        com.misalia.app.api.core.model.Criteria actor) {

        return getContext()
                    .checkSelected(actor);
    }

    /**
     * Reject check: the state's delegate result for the actor.
     */
    final Outcome
    validateReject(

            com.misalia.app.api.core.model.Criteria actor) {

        return getContext()
                    .getDelegateResult(actor);
    }

    /**
     * DELEGATE is carried out by a WithdrawAction that moves the submission to DELEGATED; the
     * argument order matches the submit helper, message before the mail flag.
     */
    private List<Task>
    delegateActions(

            com.misalia.app.api.core.workflow.Page action,
            com.misalia.app.api.core.model.Criteria actorId,
            com.misalia.app.domain.core.cache.UserAccount actorMaterial,
            com.misalia.basis.label.TimestampValue actionDate,
            String msg,
            boolean withoutSendingEmail) {

        return new WithdrawAction(
                        this,
                        action,
                        com.misalia.app.api.core.workflow.SubmissionStatus.DELEGATED,
                        actorId,
                        actorMaterial,
                        actionDate,
                        msg,
                        withoutSendingEmail)
                .perform();
    }

    /**
     * Produces the task for a RECORD request: the actor must pass checkAllowed, or an
     * ActionException stops it before any task is built.
     */
    private Task
    submitRecord(

            com.misalia.app.api.core.model.Criteria actor) {

        this.throwOnError(
            this.validateSubmitAction(
                actor));

        return this.buildTaskRecord(
                    actor);
    }

    private Outcome
    validateSubmitAction(

            com.misalia.app.api.core.model.Criteria actor) {

        return getContext()
                    .checkAllowed(actor);
    }

    /**
     * アクションのシーケンスを採番するロックを返す。
     *
     * @return 申請のアクションのシーケンスのロック
     */
    com.misalia.basis.util.lock.SequenceLock
    getActionLock() {

        return actionLock;
    }

    /**
     * Initialised with the instance even though it is declared after its getter; the lock is given
     * a SequenceCounter over this submission, so it works on this submission's action count.
     */
    private final com.misalia.basis.util.lock.SequenceLock actionLock =
            new com.misalia.basis.util.lock.SequenceLock(new SequenceCounter(this));

    ////  アクション保存

    /**
     * 申請の操作に対し申請アクションのインスタンスを生成しデータベースに永続化する。
     *
     * @param actor アクション実行時の申請当事者
     * @param action アクション種別
     * @param actorMaterial 当事者の所属会社・役割等の情報
     * @param actionDate アクション実行日情報
     * @param withoutSendingEmail メール配信
     * @param msg アクションに添えられた文字列
     */
    void
    saveAction(

            com.misalia.app.api.core.model.Criteria actor,
            com.misalia.app.api.core.workflow.Page action,
            com.misalia.app.domain.core.cache.UserAccount actorMaterial,
            com.misalia.basis.label.TimestampValue actionDate,
            boolean withoutSendingEmail,
            String msg) {

        // Records one action. The lock is acquired before the sequence is taken, and the
        // submission's action count is set to that number, so the count matches the newest
        // action's sequence. The comment passes Diagnostics.check before it is stored. Whatever
        // happens, the finally block drops the cached state so the next getContext rebuilds it and
        // sees the new action.
        try {

            SubmissionAction action2 = new SubmissionAction();

            action2.setSubmissionId(this.getId());

            this.getActionLock().acquire();

            int seq =
                this.getActionLock()
                        .sequence();

            action2.setActionSeq(seq);

            this.setActionCount(seq);

            action2.setExecutorParticipantId(actor.getOwner());

            action2.setType(action);

            // actorMaterial is required here, as its account name is stored as the executor name.
            action2.setExecutorName(actorMaterial.getUserAccountName());

            action2.setExecutionTime(actionDate);

            // The stored automatic flag is the withoutSendingEmail argument; buildState carries it
            // into SubmissionParams.
            action2.setAutomatic(withoutSendingEmail);

            com.misalia.basis.persistence.Diagnostics.check(
                    "Action comment", msg);

            action2.setComment(msg);

            session().saveEntity(action2);

        } finally {

            this.clearContext();
        }
    }

    /**
     * Forgets the cached state; called from the finally blocks of saveAction and removeAll.
     */
    private void
    clearContext() {

        context = null;
    }

    /**
     * Reads the saved actions afresh on each call, as FormMetadata, in the order listBySubmission
     * returns them; getSubmitAction relies on the first entry being the SUBMIT.
     */
    private List<FormMetadata>
    getActions() {

        return new ArrayList<FormMetadata>(
                    SubmissionAction.listBySubmission(this.getId()));
    }

    /**
     * True when the state treats the participant as able to edit the item.
     */
    public boolean
    canAccess(

            com.misalia.app.core.domain.model.ParticipantId actor) {

        return getContext()
                    .isEditableItem(actor);
    }

    /**
     * Whether the actor may take the given workflow action, as the state decides.
     */
    @Override
    public boolean
    canPerform(

            com.misalia.app.api.core.model.Criteria actor,
            com.misalia.app.api.core.workflow.Page action) {

        return getContext()
                    .isActionAllowed(actor, action);
    }

    /**
     * Pending for an actor means the state counts the actor as the current owner.
     */
    public boolean
    isPending(

            com.misalia.app.api.core.model.Criteria actor) {

        return getContext()
                    .isOwner(actor);
    }

    /**
     * Cached SubmissionState; null until getContext first builds it, and again after saveAction or
     * removeAll clears it.
     */
    private SubmissionState context;

    /**
     * 申請の状態オブジェクトを必要になった時に生成し保持する。
     *
     * @return 提出のコンテキストオブジェクト
     */
    SubmissionState
    getContext() {

        // The state is built once per cache fill, so several checks in a row share one read of the
        // saved actions.
        if (context == null) {

            context =
                buildState();
        }

        return context;
    }

    /**
     * A new state of this submission from what is stored now: its process, the route of its
     * package, its submitter, its status and its saved actions in sequence order.
     */
    SubmissionState
    buildState() {

        // Keeps the executor, type, name, automatic flag and time of each saved action at the same
        // index in the array.
        List<SubmissionAction> saved =
            SubmissionAction.listBySubmission(this.getId());

        SubmissionParams[] actions =
            new SubmissionParams[saved.size()];

        for (int i = 0; i < actions.length; i++) {

            SubmissionAction action = saved.get(i);

            actions[i] =
                new SubmissionParams(
                        action.getExecutorParticipantId(),
                        action.getType(),
                        action.getExecutorName(),
                        action.isAutomatic(),
                        action.getExecutionTime());
        }

        // The submitter's owner comes from the tray and the data source from the process's
        // participant provider; the final constructor argument is left null.
        return new SubmissionState(
                        this.getId(),
                        this.getWorkspace().getManagementProcess(),
                        this.getAssignments(),
                        getCurrentSubmission().getOwner(),
                        this.getStatus(),
                        actions,
                        this.getProcessContext().getParticipantProvider().getDataSource(),
                        null);
    }

    /**
     * The decision is the state's current location; isApproved compares its type with COMPLETED.
     */
    @Override
    public Location
    getDecision() {

        return getContext()
                    .getCurrentLocation();
    }

    /**
     * Cached ledger content: filled lazily by getLocalLedger from the content blob, or directly by
     * setLocalLedger.
     */
    private com.misalia.app.common.localledger.LocalLedger localLedger;

    /**
     * Deletes the submission with what it owns: first each saved action, then the content blob
     * through setLocalLedger(null), then the entity, and finally clears the cached state even if a
     * delete fails.
     */
    void
    removeAll() {

        try {

            List<SubmissionAction> actions =
                SubmissionAction
                    .listBySubmission(this.getId());

            for (SubmissionAction action : actions) {

                session().deleteEntity(action);
            }

            // Passing null only schedules the existing blob for deletion and empties the cache; no
            // new blob is written.
            this.setLocalLedger(
                (com.misalia.app.common.localledger.LocalLedger) null);

            session().deleteEntity(this);

        } finally {

            this.clearContext();
        }
    }

    ////  ローカル台帳ファイル

    public void
    setLocalLedger(
            com.misalia.app.common.localledger.LocalLedger ledger) {

        // Replacing the content first schedules the old blob, if any, for deletion, then writes
        // the new ledger to a fresh blob and records its id, then caches the ledger so
        // getLocalLedger does not read the blob back.
        com.misalia.basis.blob.BlobId existentBlobRef =
            this.getContentBlobId();

        if (existentBlobRef != null) {

            this
                .deleteLedgerBlob(existentBlobRef);
        }

        if (ledger != null) {

            super.setContentBlobId(
                this.storeLedgerBlob(ledger));
        }

        localLedger = ledger;
    }

    /**
     * Serialises the ledger into a new blob and returns its id. The stream is closed by the
     * try-with-resources before the id is read, and an IOException comes back as an unchecked
     * RuntimeException.
     */
    private com.misalia.basis.blob.BlobId
    storeLedgerBlob(

        com.misalia.app.common.localledger.LocalLedger ledger) {

        com.misalia.basis.platform.BlobWriter writer =
            this.getBlobStore()
                .newWriter();

        try ( OutputStream ledgerDatOut = writer.getStream()) {

            ledger.writeTo(ledgerDatOut);

        } catch (IOException e) {

            throw new RuntimeException(e);
        }

        return writer.getBlobId();
    }

    /**
     * Deletion is scheduled on the store rather than carried out here.
     */
    private void
    deleteLedgerBlob(

            com.misalia.basis.blob.BlobId blobRef) {

        this.getBlobStore()
            .scheduleDelete(blobRef);
    }

    /**
     * Reading and writing the content both go through the store named SUBMISSION_CONTENT_BLOB that
     * the session's transaction listener provides.
     */
    private com.misalia.basis.blob.BlobStore
    getBlobStore() {

        return session()
                .getTransactionListener()
                .storeFor("SUBMISSION_CONTENT_BLOB");
    }

    //  static utilities

    static Location
    getDecisionFor(

            com.misalia.app.api.core.model.Criteria actor,
            Submission submission) {

        // Static form of the decision: builds a state with SubmissionState.stateOf instead of
        // using the submission's cached context.
        return SubmissionState.decisionFor(
                    actor,
                    SubmissionState.stateOf(submission));
    }

    /**
     * Status of a submission, read from a freshly built state in the same way.
     */
    static com.misalia.app.api.core.workflow.SubmissionStatus
    getTypeOf(

        Submission submission) {

        return SubmissionState.statusOf(
                    SubmissionState.stateOf(submission));
    }

    /**
     * A null candidate gives null; otherwise its delegate handle, which for a Submission is the
     * SUBMIT action's executor name.
     */
    static com.misalia.basis.account.UserAccountName
    getFormOf(

            com.misalia.app.api.core.workflow.Candidate submission) {

        com.misalia.basis.account.UserAccountName form = null;

        if (submission == null) {

            return null;

        } else {

            form = submission.getDelegateHandle();
        }

        return form;
    }

    /**
     * Owners still to act, as the state lists them; getSubmissionItems adds one placeholder item
     * per entry.
     */
    public List<com.misalia.app.core.domain.model.ParticipantId>
    getPendingWhereabouts() {

        return this
                .getContext()
                    .getPendingOwners();
    }

    /**
     * Owners who have already acted, as the state lists them.
     */
    public List<com.misalia.app.core.domain.model.ParticipantId>
    getCompletedWhereabouts() {

        return this
                .getContext()
                    .getCompletedOwners();
    }

    /**
     * A transfer from current to to is allowed when the state places current before to.
     */
    public boolean
    canTransfer(

            com.misalia.app.core.domain.model.ParticipantId current,
            com.misalia.app.core.domain.model.ParticipantId to) {

        return this.getContext()
                    .isBefore(current, to);
    }

    /**
     * True when the route definition of this submission's package marks the participant, as
     * submitter, for auto approval. Without a route or a route node for it, false.
     */
    public boolean
    canAutoApprove(

            com.misalia.app.core.domain.model.ParticipantId participant) {

        // The route is read from the tray's package definition, the same source getAssignments
        // wraps in a RouteAuthority.
        RouteDefinition route =
            this.getTray()
                    .getPackageDefinition()
                        .getSubmissionRouteRef();

        if (route == null) {

            return false;
        }

        Participant node =
            route.findParticipant(participant);

        return node != null
                && node.isAutoApproval();
    }

    /**
     * Summary for the workflow API: id, file descriptor and the generated title.
     */
    @Override
    public com.misalia.app.api.core.workflow.SubmissionInfo
    toSubmissionInfo() {

        return new com.misalia.app.api.core.workflow.SubmissionInfo(
                this.getId(),
                this.getFileDescriptor(),
                this.getTitle());
    }

    /**
     * Builds the title from the SUBMIT action, so it throws IllegalStateException when no action
     * is saved or the first is not SUBMIT. The date uses the default locale's MEDIUM date and
     * SHORT time. When the SUBMIT executor is the tray's submitter, the English text is Sub. on
     * plus the date; otherwise the executor's localized name is added, as Sub. on date by name,
     * with a matching Japanese text.
     */
    @Override
    public com.misalia.basis.label.LocalizedString
    getTitle() {

        FormMetadata submitAction =
                getSubmitAction();

        String submitDate =
            DateFormat.getDateTimeInstance(
                    DateFormat.MEDIUM,
                    DateFormat.SHORT).format(
                            getSubmitDate().toDate());

        if (submitAction.getExecutorParticipantId()
                .equals(this.getCurrentSubmission()
                                .getOwner())) {

            return com.misalia.basis.label.LocalizedString.of(
                    new String[][] {
                        {"en", "Sub. on " + submitDate},
                        {"ja", submitDate + " 提出分"}
                });

        } else {

            com.misalia.basis.label.LocalizedString actorName =
                getProcessContext()
                    .getOwnerResolver()
                            .resolve(
                                submitAction.getExecutorParticipantId())
                        .getLocalizedName();

            return com.misalia.basis.label.LocalizedString.of(
                    new String[][] {
                        {"en", "Sub. on " + submitDate + " by "
                                + actorName.getText(Locale.ENGLISH)},
                        {"ja", submitDate + " "
                                + actorName.getText(Locale.JAPANESE)
                                + " 代理提出分"}
                    });
        }
    }

    /**
     * Lists the history for display: one item per saved action in list order, each with workspace,
     * executor, type, time and comment, then one item per pending owner carrying only that owner's
     * workspace id and nulls. The returned list cannot be modified.
     */
    public List<com.misalia.app.api.core.workflow.SubmissionItem>
    getSubmissionItems() {

        MasterService ms =
            ServiceLocator.lookup(
                    MasterService.class);

        com.misalia.app.domain.system.model.UserAccountOperations env =
            ServiceLocator.get(com.misalia.app.api.auth.account.UserAccountService.class).getOperations();

        List<com.misalia.app.api.core.workflow.SubmissionItem> items =
                new ArrayList<com.misalia.app.api.core.workflow.SubmissionItem>();

        for (FormMetadata action : this.getActions()) {

            items.add(
                this.toItem(action, env));
        }

        com.misalia.app.api.core.model.OwnerResolver resolver =
            getProcessContext()
                    .getOwnerResolver();

        for (com.misalia.app.core.domain.model.ParticipantId requester
                : this.getPendingWhereabouts()) {

            com.misalia.app.api.core.model.Criteria requestActor =
                resolver.resolve(requester);

            items.add(
                new com.misalia.app.api.core.workflow.SubmissionItem(
                        workspaceIdOf(requestActor),
                        null,
                        null,
                        null,
                        null));
        }

        return Collections.unmodifiableList(items);
    }

    /**
     * Turns one saved action into an item: the executor participant is resolved to find its
     * workspace, and the executor name is matched against the account operations for a display
     * name.
     */
    private com.misalia.app.api.core.workflow.SubmissionItem
    toItem(

            FormMetadata operation,
            com.misalia.app.domain.system.model.UserAccountOperations env) {

        com.misalia.app.api.core.model.Criteria action =
            this.getActionState(operation);

        com.misalia.basis.account.UserAccountName actionHandle =
            operation
                    .getExecutorName();

        return new com.misalia.app.api.core.workflow.SubmissionItem(
                workspaceIdOf(action),
                executorOf(env, actionHandle),
                operation.getType(),
                operation.getExecutionTime(),
                operation.getComment());
    }

    /**
     * A new RouteAuthority over the package's submission route on every call; the route positions
     * used by createActionMails, getParent, getLastActionDate and getStructure come from it.
     */
    private PackageAuthority
    getAssignments() {

        return new RouteAuthority(this.getTray()
                    .getPackageDefinition().getSubmissionRouteRef());
    }

    /**
     * The tray's submitter as a Criteria; its owner is the participant that route positions are
     * measured from.
     */
    com.misalia.app.api.core.model.Criteria
    getCurrentSubmission() {

        return this
                .getTray()
                    .getSubmitter();
    }

    /**
     * The executor name of the SUBMIT action, so this throws as getSubmitAction does when the
     * actions are missing or out of order.
     */
    @Override
    public com.misalia.basis.account.UserAccountName
    getDelegateHandle() {

        FormMetadata operation =
            this.getSubmitAction();

        return operation
                .getExecutorName();
    }

    /**
     * Resolves the executor participant of a saved action through the process's owner resolver.
     */
    private com.misalia.app.api.core.model.Criteria
    getActionState(

            FormMetadata operation) {

        com.misalia.app.api.core.model.OwnerResolver resolver =
            this.getProcessContext()
                .getOwnerResolver();

        return resolver.resolve(
                operation.getExecutorParticipantId());
    }

    /**
     * Execution time of the SUBMIT action; fails as getSubmitAction does.
     */
    public com.misalia.basis.label.TimestampValue
    getSubmitDate() {

        return this.getSubmitAction()
                    .getExecutionTime();
    }

    /**
     * Finds the participant placed before the submitter in the route and returns the time of the
     * first REVISE action that participant executed, in the order getActions returns them. Returns
     * null when the submitter has no previous participant or that participant has no REVISE
     * action.
     */
    public com.misalia.basis.label.TimestampValue
    getLastActionDate() {

        com.misalia.app.core.domain.model.ParticipantId
                owner =
                    this.getAssignments()
                        .getPrevious(this.getCurrentSubmission().getOwner());

        if (owner == null) {

            return null;
        }

        for (FormMetadata operation : this.getActions()) {

            if (operation.getExecutorParticipantId().equals(owner)
                    && operation.getType() == com.misalia.app.api.core.workflow.Page.REVISE) {

                return operation.getExecutionTime();
            }
        }

        return null;
    }

    /**
     * The comment stored with the SUBMIT action.
     */
    public String
    getSubmitMessage() {

        return this.getSubmitAction()
                    .getComment();
    }

    /**
     * Enforces that the first saved action is the SUBMIT: no actions, or a different first type,
     * throws IllegalStateException naming the submission id. getTitle, getSubmitDate,
     * getSubmitMessage and getDelegateHandle depend on it.
     */
    private FormMetadata
    getSubmitAction() {

        if (this.getActions()
                .isEmpty()) {

            throw new IllegalStateException(
                "No action found." +
                " There should be at least one (SUBMIT action)" +
                    " Submission Id:" + this.getId());
        }

        FormMetadata submitAction =
            this
                    .getActions()
                        .get(
                            0);

        if (submitAction.getType() !=
                com.misalia.app.api.core.workflow.Page.SUBMIT) {

            throw new IllegalStateException(
                "First action must be SUBMIT." +
                    " Submission Id:" + this.getId());
        }

        return submitAction;
    }

    ////  Content Editor

    /**
     * 指定したアクターの為の申請データのエディタを提供する。
     *
     * @param packageOption 編集対象のコンテンツの帳票オプション
     * @param actor エディタの提供対象のアクター
     * @return アクターの為のデータエディタ
     */
    public com.misalia.app.common.document.DocumentComposer
    getContentEditor(

            com.misalia.app.api.model.form.Item packageOption,
            com.misalia.app.api.core.model.Criteria actor) {

        // Uses the tray's dimension tree in the application's member order.
        return this.getContentEditor(
            packageOption,
            this.getTray().createDimensionTree(
                this.getProcessInfo().getOrderTable()),
            actor);
    }

    /**
     * 指定したアクターの為の申請データのローカル台帳エディタを提供する。
     *
     * @param packageOption 編集対象のコンテンツの帳票オプション
     * @param ruleResolver アクターの期間・企業の次元の解決ロジック
     * @param actor エディタのアクター
     * @return アクターの為のローカル台帳のエディタ
     */
    public com.misalia.app.common.document.DocumentComposer
    getContentEditor(
            com.misalia.app.api.model.form.Item packageOption,
            com.misalia.app.common.dimension.model.DimensionTree ruleResolver,
            com.misalia.app.api.core.model.Criteria actor) {

        // The composer works on the snapshot openLedger returns, after its edit check for the
        // actor.
        com.misalia.app.common.localledger.LocalLedger localLedger =
            this.openLedger(
                actor);

        com.misalia.app.common.document.DocumentLayout aqDoc =
            packageOption.getLayout();

        com.misalia.app.common.document.DocumentComposer documentHandle =
            new com.misalia.app.common.document.DocumentComposer(
                    aqDoc,
                    localLedger,
                    ruleResolver,
                    actor,
                    this.getProcessInfo()
                        .getConfiguration());

        /*  接続済みの台帳の最新のイベントに接続させる */

        localLedger.validate();

        return documentHandle;
    }

    /**
     * The package of the submission: its tray.
     */
    public SubmissionTray
    getPackage() {

        return this.getTray();
    }

    /**
     * The form of the submission's package opened as a sheet for the participant: the document of
     * the form's layout, composed over the participant's copy of the submitted content.
     */
    public com.misalia.app.common.document.SheetRecord
    getSheet(
            com.misalia.app.api.model.form.Item form,
            com.misalia.app.core.domain.model.Participant participant) {

        // The participant is found through the process's participant provider and used as the
        // actor, so the edit check applies. The editor's document is written as text into a
        // StringWriter, and that text becomes the SheetData under the form's label, paired with
        // the layout definition.
        java.io.StringWriter text = new java.io.StringWriter();
        new com.misalia.app.common.document.DocumentWriter(
            this.getContentEditor(
                form,
                this.getProcessContext().getParticipantProvider().findByKey(participant.getId())))
                    .write(text);

        return new com.misalia.app.common.document.SheetRecord(
            new com.misalia.app.common.document.Sheet(
                form.getLayout().getDefinition(),
                new com.misalia.app.common.document.SheetData(form.label(), text.toString())),
            form);
    }

    @Override
    public com.misalia.app.common.localledger.LocalLedger
    openLedger(

            com.misalia.app.api.core.model.Criteria actor) {

        // Actors the state does not allow to edit get an MessageException with catalog message
        // "079", carrying the file descriptor and the actor.
        if (this.getContext()
                .canEdit(actor) == false) {

            throw new MessageException(
                MessageCatalog.catalog.getMessage(
                    "079",
                    new Object[] {
                        this.getFileDescriptor(),
                        actor }));
        }

        // The actor works on a copy of the submitted content, so the stored content stays as it
        // was submitted.
        com.misalia.app.common.localledger.LocalLedger localLedger =
            this.getLocalLedger()
                .snapshotValues();

        return localLedger;
    }

    /**
     * Loads the ledger from the content blob on first use and caches it; setLocalLedger replaces
     * the cache. An IOException while reading is rethrown as a RuntimeException.
     */
    public com.misalia.app.common.localledger.LocalLedger
    getLocalLedger() {

        if (localLedger == null) {

            com.misalia.basis.blob.BlobStore store =
                this.getBlobStore();

            try (
                    InputStream localLedgerIS =
                        store.blobFor(
                            this.getContentBlobId())
                                .content().open()) {

                localLedger =
                    com.misalia.app.common.localledger.LocalLedger
                            .readFrom(
                                localLedgerIS);

            } catch (IOException e) {

                throw new RuntimeException(e);
            }
        }

        return localLedger;
    }

    /**
     * Key of the submission's content: the workspace's ledger key extended with the tray package
     * label and the submission sequence as a label; for example, sequence 3 adds the label 3.
     */
    public com.misalia.app.common.localledger.EditionKey
    getFileDescriptor() {

        return this
                .getWorkspace()
                    .getLedgerKey()
                        .append(
                            new com.misalia.basis.label.Label[] {
                                this.getTray().getPackage().label(),
                                com.misalia.basis.label.Label.of(
                                    Integer.toString(this.getSubmissionSeq()))});
    }

    /**
     * Parent submission: the route participant before the submitter, then the first of that
     * participant's previous submissions in this tray relative to this sequence. Null when the
     * submitter has no previous participant or nothing is found.
     */
    public com.misalia.app.api.core.workflow.Candidate
    getParent() {

        PackageAuthority assignments =
                this.getAssignments();

        com.misalia.app.core.domain.model.ParticipantId currentOwner =
            assignments
                .getPrevious(this.getCurrentSubmission()
                            .getOwner());

        if (currentOwner == null) {

            return null;

        } else {

            List<Submission> previousSubmissions =
                SubmissionTray
                    .findPreviousSubmissions(
                        this.getTray()
                            .getTrayKey(),
                        currentOwner,
                        this.getSubmissionSeq());

            return (com.misalia.app.api.core.workflow.Candidate) com.misalia.basis.util.collections.CollectionUtils
                .firstOrNull(
                    previousSubmissions);
        }
    }

    //  Internal use only

    com.misalia.app.api.core.model.ChangeEvent
    getProcessContext() {

        // The application behind the process; owner resolvers and participant providers are taken
        // from it.
        return this.getProcessInfo()
                    .getApplication();
    }

    /**
     * Process information comes from the tray.
     */
    ApplicationContext
    getProcessInfo() {

        return this.getTray()
                    .getProcessInfo();
    }

    /**
     * Exposes the tray from the superclass getter as the API's Tray.
     */
    public com.misalia.app.api.model.tray.Tray
    getDefinition() {

        return super.getTray();
    }

    public com.misalia.app.api.core.model.ChangeEvent
    getApplicationData() {

        return getProcessContext();
    }

    // What the workspaces (SubmissionTray2) ask of a submission

    static List<Submission> findByWorkspace(com.misalia.app.api.model.submission.WorkspaceId wsId) {
        // Alias of listForWorkspace for the workspace side.
        return listForWorkspace(wsId);
    }

    /**
     * Alias of getContext, so it shares the same cached state.
     */
    SubmissionState getState() {
        return getContext();
    }

    /**
     * The stored tray id is cast to the API's TrayKey; setTrayKey casts the other way, so the key
     * given must be a SubmissionTrayId.
     */
    com.misalia.app.api.model.tray.TrayKey getTrayKey() {
        return (com.misalia.app.api.model.tray.TrayKey) getTrayId();
    }

    void setTrayKey(com.misalia.app.api.model.tray.TrayKey trayKey) {
        setTrayId((com.misalia.app.model.key.submission.SubmissionTrayId) trayKey);
    }

    /**
     * The workspace that the participant keeps in this submission's process; null when it has none.
     */
    private com.misalia.app.api.model.submission.WorkspaceId
    workspaceIdOf(

            com.misalia.app.api.core.model.Criteria participant) {

        // Looks up the workspace by this submission's management process and the participant's
        // owner.
        SubmissionTray2 workspace =
            SubmissionTray2.findByProcessAndParticipant(
                this.getTray().getWorkspace().getManagementProcessId(),
                participant.getOwner());

        return workspace == null ? null : workspace.getId();
    }

    /**
     * The executor of an action: its login name and the display name of its account, if it still
     * has one.
     */
    private static com.misalia.app.api.model.service.ExecutorInfo
    executorOf(

            com.misalia.app.domain.system.model.UserAccountOperations accounts,
            com.misalia.basis.account.UserAccountName name) {

        // The account is looked up by name; the display name is null when no account is found or
        // its name is null, and the login name is kept either way.
        com.misalia.app.domain.core.cache.UserAccount account =
            accounts.findByName(name);

        return new com.misalia.app.api.model.service.ExecutorInfo(
                name,
                account == null || account.getName() == null
                    ? null
                    : new com.misalia.basis.label.TextValue(account.getName().toString()));
    }

    /**
     * How the submission goes on after its submitter: the participants that the route passes it
     * to next, in route order (TrayLoadState's load step notifies them).
     */
    com.misalia.app.api.model.process.Structure
    getStructure() {

        // Each following owner of the submitter is resolved through the owner resolver, keeping
        // getFollowing's order.
        com.misalia.app.api.core.model.OwnerResolver resolver =
            getProcessContext()
                    .getOwnerResolver();

        List<com.misalia.app.api.core.model.Criteria> elements =
                new ArrayList<com.misalia.app.api.core.model.Criteria>();

        for (com.misalia.app.core.domain.model.ParticipantId owner :
                getAssignments()
                    .getFollowing(
                        getCurrentSubmission()
                            .getOwner())) {

            elements.add(
                resolver.resolve(owner));
        }

        return new com.misalia.app.api.model.process.Structure(
                    elements);
    }

    // The approved submissions of the tray, as the approved-submission commands read them.

    /** True when no one is left to act on the submission: it is finally approved. */
    public boolean isApproved() {
        // Builds or reuses this submission's cached state to read the decision.
        return getDecision().getType() == com.misalia.app.api.core.workflow.DecisionType.COMPLETED;
    }

    /** The latest submission of the same tray before this one that is finally approved, or null. */
    public Submission getPreviousApproved() {
        // Scans every submission of the tray and keeps the approved one with the highest sequence
        // below this one. Example: sequences 1 and 2 approved, 3 not, this one 4: the result is 2.
        // isApproved is called only for candidates below this sequence, and each call builds that
        // submission's own state.
        Submission previous = null;
        for (final Submission submission : getTray().getSubmissions()) {
            if (submission.getSubmissionSeq() < getSubmissionSeq() && submission.isApproved()
                    && (previous == null || submission.getSubmissionSeq() > previous.getSubmissionSeq())) {
                previous = submission;
            }
        }
        return previous;
    }
}
