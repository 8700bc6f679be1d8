/*
 * Builds a ContribUiModel on a local CommandBus whose answers depend on three mutable fields
 * (allowed, withHistory, shown), then checks its stage flags and the enabled state of its page
 * model, page action and refresh action. Each test sets its fields before calling openPackage,
 * because Server and Workspace read them when the model's requests are answered. The Workspace
 * answer holds one package, REPORT, with one item and one submission. The ActionHistoryTask answer
 * returns one Step only when withHistory is set, while the ActionListTask answer always returns
 * one Step.
 */
package com.misalia.app.uimodel.contributor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.common.data.form.SubmissionList;
import com.misalia.app.common.label.TitleText;
import com.misalia.app.domain.core.ledger.AuthorityFile;
import com.misalia.app.domain.core.ledger.ParticipantKey;
import com.misalia.app.domain.core.submission.PackageDefinitionKey;
import com.misalia.app.domain.core.submission.ProcessIdentifier;
import com.misalia.app.domain.core.submission.SubmissionKeyBytes;
import com.misalia.app.domain.core.submission.WorkspaceRef;
import com.misalia.app.domain.model.contrib.ActionEntry;
import com.misalia.app.domain.model.contrib.FormType;
import com.misalia.app.domain.model.contrib.PackageItem;
import com.misalia.app.domain.model.contrib.PackageRecord;
import com.misalia.app.domain.model.history.ActionView;
import com.misalia.app.domain.model.workflow.ActionType;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.remote.task.ActionHistoryTask;
import com.misalia.app.service.remote.task.ActionListTask;
import com.misalia.app.service.remote.task.WorkspaceInfoTask;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.data.HistoryModel;
import com.misalia.basis.model.data.KeyedValue;
import com.misalia.basis.util.lang.Timestamp;
import com.misalia.client.command.CommandBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * The workspace model's toolbar stages and the enabled state of its package actions (validate,
 * submit, open in Excel), from the workspace info's submit rights and package history, in a
 * workspace of one package that holds one submission. The server's answers come back as its
 * tasks would, filled.
 */
class ContribUiModelStageTest {

    /**
     * Random ids per test instance; the model and the Server's answers read these same fields, so
     * the ids they carry match each other.
     */
    private final RecordRepository application = new AuthorityFile(UUID.randomUUID());
    private final WorkspaceId workspaceId = new WorkspaceRef(UUID.randomUUID());
    private final ParticipantKey participant = new ParticipantKey(UUID.randomUUID());
    private final PackageRecord report = new PackageDefinitionKey(UUID.randomUUID());
    private final SubmissionKeyBytes submission = new SubmissionKeyBytes(UUID.randomUUID());
    /**
     * The workspace id that the Workspace answer reports. It starts equal to workspaceId, the id
     * the model is opened for, and one test swaps it for another random ref so that the shown
     * workspace is not the model's own.
     */
    private WorkspaceId shown = workspaceId;
    /**
     * Read by Workspace.isAllowed. It is false unless a test sets it, and JUnit's default
     * per-method test instance resets it for each test.
     */
    private boolean allowed;
    /**
     * Drives both Workspace.hasHistory and the entries of the ActionHistoryTask answer, so the
     * package's history is either empty in both or holds one Step in both.
     */
    private boolean withHistory;

    @Test
    void wholePackageWithSubmitRightsIsTheSubmitStage() {
        allowed = true;
        ContribUiModel model = openPackage();

        assertTrue(model.isSubmitStage());
        assertFalse(model.isApprovalStage());
        assertTrue(model.getPageModel().isEnabled(), "submit");
        assertTrue(model.getPageAction().isEnabled(), "validate");
        assertFalse(model.getRefreshAction().isEnabled(), "open in Excel");
    }

    @Test
    void submittedPackageWithoutRightsIsTheApprovalStage() {
        // allowed stays false, so the history alone leads to the approval stage; validate is still
        // expected enabled while submit is off.
        withHistory = true;
        ContribUiModel model = openPackage();

        assertFalse(model.isSubmitStage());
        assertTrue(model.isApprovalStage());
        assertFalse(model.getPageModel().isEnabled(), "submit");
        assertTrue(model.getPageAction().isEnabled(), "validate");
        assertFalse(model.getRefreshAction().isEnabled(), "open in Excel");
    }

    /** The approver looks at the submitter's workspace, whose submission is not the approver's to edit. */
    @Test
    void chosenSubmissionTakesTheRouteActionsNotThePackages() {
        // The shown workspace id differs from workspaceId. Rights are granted, yet the asserts
        // expect the approval stage, so here the id mismatch decides the stage rather than
        // allowed.
        shown = new WorkspaceRef(UUID.randomUUID());
        allowed = true;
        ContribUiModel model = openPackage();
        // openPackage leaves submission index 0 selected; choosing index 1 is expected to leave
        // form index 0, make the model non-editable and move the enabled action from submit and
        // validate to the refresh action.
        model.selectSubmission(1);

        assertEquals(0, model.getSelectedFormIndex());
        assertFalse(model.isEditable());
        assertFalse(model.isSubmitStage());
        assertTrue(model.isApprovalStage());
        assertFalse(model.getPageModel().isEnabled(), "submit");
        assertFalse(model.getPageAction().isEnabled(), "validate");
        assertTrue(model.getRefreshAction().isEnabled(), "open in Excel");
    }

    /** The workspace model as the session creates it and the agent drives it: read, then the package chosen. */
    private ContribUiModel openPackage() {
        // The session is built on Server with the remaining arguments null; the model below takes
        // the session's applicationState and settings from it.
        ContributorPanel session = new ContributorPanel(new Server(), null, null, null, null, null);
        // Opened for workspaceId and participant, the same values the Workspace answer is built
        // with, so only the shown field can make them differ.
        ContribUiModel model = new ContribUiModel(session, application, session.applicationState, null, null,
                new AcceptAllCommentFilter(null), new ProcessIdentifier(UUID.randomUUID()), participant, workspaceId,
                session.getSettings(), false);
        // Runs first so that workspaceInfo, which the next line searches for report's index, is
        // loaded from the Workspace answer.
        model.reloadSelection();
        model.selectPackageIndex(model.workspaceInfo.indexOf(report));
        // The package holds one submission, so choosing the package is expected to select
        // submission index 0.
        assertEquals(0, model.getSelectedSubmissionIndex());
        return model;
    }

    /** Answers the workspace model's requests as the server fills them. */
    private final class Server implements CommandBus {
        @Override
        @SuppressWarnings("unchecked")
        public <T> T execute(T request) {
            // Requests are matched by type, and the returned object replaces the request as the
            // filled task the model reads.
            if (request instanceof WorkspaceInfoTask)
                return (T) new Workspace();
            // The history's entries follow withHistory: one Step or none.
            if (request instanceof ActionHistoryTask)
                return (T) new ActionHistoryTask(application, workspaceId, report) {
                    @Override
                    public List<ActionEntry> getEntries() {
                        return withHistory ? Collections.singletonList(new Step()) : Collections.emptyList();
                    }
                };
            // The action list of the submission always holds one Step, whatever the flags.
            if (request instanceof ActionListTask)
                return (T) new ActionListTask(application, submission) {
                    @Override
                    public List<ActionEntry> getEntries() {
                        return Collections.singletonList(new Step());
                    }
                };
            // Any other request comes back unchanged, unfilled.
            return request;
        }

        @Override
        public boolean isLoggedIn() {
            return true;
        }
    }

    /** The workspace shown: the package, its submission, and the rights and history the test sets. */
    @SuppressWarnings("serial")
    private final class Workspace extends WorkspaceInfoTask {
        Workspace() {
            // Built with the same application, participant and workspaceId as the model; only the
            // overridden getWorkspaceId can report a different id.
            super(application, new ProcessIdentifier(UUID.randomUUID()), participant, workspaceId);
            // REPORT is the only package: its form list is empty and its submission list holds the
            // one submission.
            getPackages().add(new LabeledValue<>(report, Label.of("REPORT"), LocalizedString.parse("en;Report")));
            getFormsByPackage().put(report, new ArrayList<>());
            getSubmissionsByPackage().put(report, new SubmissionList(Collections.singletonList(submission)));
        }

        @Override
        public WorkspaceId getWorkspaceId() {
            return shown;
        }

        @Override
        public TitleText getWorkspaceTitle() {
            return new TitleText(LocalizedString.parse("en;Sales"));
        }

        @Override
        public List<PackageItem> getItems(PackageRecord record) {
            // One item whose form type is the submission key itself.
            return Collections.singletonList(new PackageItem() {
                @Override
                public FormType getFormType() {
                    return submission;
                }

                @Override
                public TitleText getTitle() {
                    return new TitleText(LocalizedString.parse("en;Sales report"));
                }
            });
        }

        @Override
        public boolean hasHistory(PackageRecord record) {
            return withHistory;
        }

        @Override
        public boolean isAllowed(KeyedValue<PackageRecord> record) {
            return allowed;
        }
    }

    /** A step of a history, as the history table lists it. */
    @SuppressWarnings("serial")
    private static final class Step implements ActionEntry {
        public ActionView getActionView() { return null; }
        public HistoryModel getHistoryModel() { return null; }
        public String getComment() { return null; }
        public Object getParticipant() { return null; }
        public Object getPersonInCharge() { return null; }
        public ActionType getAction() { return null; }
        public Timestamp getDateTime() { return null; }
    }
}
