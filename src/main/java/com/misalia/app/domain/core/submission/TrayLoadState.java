package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.api.model.tray.Source;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.ProgressStep;
import com.misalia.basis.server.WrappedTask;
import com.misalia.basis.util.codec.AbstractTask;
import com.misalia.basis.util.codec.LockMode;
import com.misalia.basis.util.codec.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Submits a workspace's ledger to one of its trays, step by step: the content loader reads the
 * ledger as the acting participant sees it, ProcessFinishStep takes it as the contents,
 * ProcessLoadStep makes them a new submission of the tray and queues the notification mails, then
 * the queued jobs run. The steps read and fill the fields.
 */
final class TrayLoadState extends com.misalia.basis.server.Task {

    private static final long serialVersionUID = 1L;

    /** The account of the user who submits. */
    final UserAccountId entityKey;
    /** The workspace whose ledger is submitted. */
    final transient LoadedProcess loadedProcess;
    /** The participant who acts. */
    final ParticipantId period;
    /** The description of the submission. */
    final String snapshot;
    transient SubmissionTray tray;
    transient LocalLedger contents;
    /** The ID of the new submission, once ProcessLoadStep has made it. */
    Source candidate;
    final transient List<Task> pendingProcesses = new ArrayList<>();
    transient ContentLoader contentLoader;
    private int stepCount;

    TrayLoadState(final SubmissionTray2 workspace, final SubmissionTray tray, final UserAccountId user,
            final ParticipantId executor, final String description) {
        this.loadedProcess = new LoadedProcess(workspace);
        this.tray = tray;
        this.entityKey = user;
        this.period = executor;
        this.snapshot = description;
        this.contentLoader = new ContentLoader(workspace,
                loadedProcess.getChangeEvent().getParticipantProvider().findByKey(executor));
    }

    @Override
    public CommandStep nextStep() {
        stepCount++;
        switch (stepCount) {
            case 1:
                return stepOf(contentLoader);
            case 2:
                return stepOf(new ProcessFinishStep(this, LockMode.READ_ONLY));
            case 3:
                return stepOf(new ProcessLoadStep(this, LockMode.READ_WRITE));
            default:
                final int index = stepCount - 4;
                return index < pendingProcesses.size() ? stepOf(pendingProcesses.get(index)) : null;
        }
    }

    private static CommandStep stepOf(final Task task) {
        return new WrappedTask(new ProgressStep(task));
    }

    /**
     * The workspace as the steps read it: its application, its participant and his criteria.
     */
    static final class LoadedProcess {

        private final ChangeEvent application;
        private final ParticipantId participant;

        LoadedProcess(final SubmissionTray2 workspace) {
            this.application = workspace.getLocalContext().getApplication();
            this.participant = workspace.getParticipantKey();
        }

        ChangeEvent getChangeEvent() {
            return application;
        }

        ParticipantId getPeriod() {
            return participant;
        }

        Criteria getCriteria() {
            return application.getParticipantProvider().findByKey(participant);
        }
    }

    /**
     * Reads the workspace's ledger as the participant sees it.
     */
    static final class ContentLoader extends AbstractTask {

        private final SubmissionTray2 workspace;
        private final Criteria participant;
        private LocalLedger result;

        ContentLoader(final SubmissionTray2 workspace, final Criteria participant) {
            super(LockMode.READ_ONLY);
            this.workspace = workspace;
            this.participant = participant;
        }

        @Override
        public void execute() {
            result = workspace.getLocalContext().openLedger(participant, workspace.getLedgerKey());
        }

        LocalLedger getResult() {
            return result;
        }
    }
}
