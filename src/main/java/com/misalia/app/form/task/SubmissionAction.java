/*
 * Workflow that carries out one page action on a submission. Its load phase looks up the
 * participant, the submittee account and the workspace candidate for the given definition, then
 * returns the tasks that candidate builds for the action. SubmissionWorkflow runs these in order
 * before moving on to its auto-approval computation.
 */
package com.misalia.app.form.task;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.app.api.core.workflow.Page;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.Message;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.server.Task;
import java.util.List;

public final class SubmissionAction extends SubmissionWorkflow {

	private final Page action;
	private final Submission definition;
	private final String label;
	private final String participantName;

	public SubmissionAction(ApplicationId application, Page action, 
			Submission definition, 
			ParticipantId submission, String label, String participantName) {
		// The label is also passed as the workflow scope, so loadSubmissions resolves the
		// submittee account from it.
		super(application, submission, label);
		this.action = action;
		this.definition = definition;
		this.label = label;
		this.participantName = participantName;
	}
	
	@Override
	List<Task> loadSubmissions(
			ApplicationId application,
			String scope,
			List<Message> messages) {
		UserAccountOperations userAccount = ServiceLocator.get(
				UserAccountService.class).getOperations();
		AppSession appSession = ServiceLocator.get(
				SessionService.class).getSession(application);
		
		Criteria participant = appSession.getContext().getApplication().getParticipantProvider().findByKey(submission);
		UserAccount submittee =
				userAccount.getAccount(
						userAccount.resolveId(scope));
		// The candidate is looked up by the definition's id and cast to Submission; it supplies
		// the workspace and submit date used in the log line and builds the tasks.
		Submission workspaceData = (Submission) appSession.getContexts()
				.findCandidate(this.definition.getId());
		logStep(
				"APPLICATION=" + appSession.application().label() +
						",ACTION=" + action +
						",WORKSPACE=" + workspaceData.getWorkspace().getLedgerText() +
						",SUBMISSION=" + workspaceData.getSubmitDate() +
						",PARTICIPANT=" + participant.label());
		// The current time is taken here, when the load step runs, not when the action was
		// constructed.
		return workspaceData.actionsFor(
				action, participant, submittee,
				TimestampValue.now(),
				false, participantName, false);
	}

	@Override
	protected boolean isCompletable() {
		// When the task list comes back empty, a completing action still goes on to the compute
		// step; any other action ends the workflow there.
		return action.isCompleting();
	}

	@Override
	Submission getDefinition() {
		return definition;
	}

	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.of(new String[][] {
				{ "en", "Submission Action" }, //$NON-NLS-1$ //$NON-NLS-2$
				{ "ja", "提出パッケージアクション" }, //$NON-NLS-1$ //$NON-NLS-2$
		});
	}

	@Override
	protected String getKey() {
		// The key joins every constructor value except participantName, separated by commas.
		return application + "," + action + "," + definition + "," +  //$NON-NLS-1$ //$NON-NLS-2$
				submission + "," + label; //$NON-NLS-1$
	}

}
