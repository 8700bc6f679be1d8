package com.misalia.app.form.task;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.Participant;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.engine.core.workflow.ActionData;
import com.misalia.app.engine.core.workflow.ActionDefinition;
import com.misalia.app.engine.core.workflow.ActionTarget;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.engine.core.workflow.PackageLocator;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.engine.core.workflow.WorkPackage;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.entity.ResultRef;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.util.codec.Pair;
import java.util.Collections;
import java.util.List;
import com.misalia.basis.message.LocalizedText;


/**
 * Executes the latest submission action.
 */
public final class LatestSubmissionAction extends SubmissionWorkflow {

    private final ActionTarget actionTarget;
    private final PackageLocator formRef;
    private final String participantCode;
    private final String processCode;
    private final boolean latestOnly;

    /**
     * Set by loadSubmissions only when action data is found. It is null until then, and a call
     * that finds none keeps the earlier value.
     */
    private ActionDefinition resultDefinition;

    /**
     * Creates an instance.
     *
     * @param  parent  the parent context
     * @param  actionTarget  the action target
     * @param  formRef  the package locator
     * @param  filter  the form list filter
     * @param  participantCode  the participant code
     * @param  processTarget  the process code
     * @param  latestOnly  the latest-only flag
     */
    public LatestSubmissionAction(
        ApplicationId parent, ActionTarget actionTarget, PackageLocator formRef, ParticipantId filter,
        String participantCode, String processTarget, boolean latestOnly
    ) {
        // participantCode goes to the superclass and also into this class's own field, which
        // getLogSummary prints.
        super(parent, filter, participantCode);

        this.processCode = processTarget;
        this.actionTarget = actionTarget;
        this.formRef = formRef;
        this.participantCode = participantCode;
        this.latestOnly = latestOnly;
    }


// SubmissionWorkflow

    /**
     * {@inheritDoc}
     */
    @Override
    List<CommandStep> loadSubmissions(ApplicationId parent, String userKey,
            List<ResultRef> resultRefs) {
        // Services are looked up on each call rather than held, so the task keeps no reference to
        // them.
        UserAccountOperations accounts =
            ServiceLocator.lookup(UserAccountService.class).getOperations();
        AppSession session =
            ServiceLocator.lookup(SessionService.class).getSession(parent);
        Participant participant =
            session.application().getDirectory().getParticipants().get(submission);
        UserAccount user = accounts.getAccount(accounts.resolveId(userKey));
        WorkPackage formActions = session.workspaces().locatePackage(formRef);
        setDetail("APPLICATION=" + session.application().label() + ",ACTION=" +
                    actionTarget + ",PARTICIPANT=" + participant.label());
        // first holds the ActionData, which may be null, and second holds an optional ResultRef;
        // the casts below rely on that order.
        Pair actionDataRef = formActions.resolveAction(
            actionTarget, participant, latestOnly);
        // The reference is recorded even when no action data comes back, so the caller gets it on
        // the empty path too.
        if (actionDataRef.second != null) {
            resultRefs.add((ResultRef) actionDataRef.second);
        }

        ActionData actionData = (ActionData) actionDataRef.first;
        // When no action is found the result is an empty step list, never null.
        if (actionData == null) {
            return Collections.emptyList();
        } else {
            resultDefinition = actionData.getDefinition();
            List<CommandStep> results =
                actionData.createSteps(actionTarget, participant, user,
                    TimestampValue.now(), false, processCode,
                    false);
            return results;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isCompletable() {
        // Whether this task can complete is decided by the action target alone.
        return actionTarget.isCompletable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    ActionDefinition getDefinition() {
        return resultDefinition;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected LocalizedText getTitle() {
        return new LocalizedName(
            new String[][]{
                { "en", "Latest Submission Action" },
                { "ja", "最新提出パッケージアクション" }
            });
    }

    @Override
    protected String getKey() {
        return application + "," + actionTarget + "," + formRef + "," + submission + "," +
                   participantCode;
    }
}
