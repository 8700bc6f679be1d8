/*
 * Workflow that submits a package from a workspace tray for a participant. Loading calls submit on
 * the tray, keeps the first element of the returned pair as the pending result, and queues two
 * steps: a progress step for the returned task, then a callback step with a DefinitionAssigner.
 * Once both have run, SubmissionWorkflow moves to the compute step, which reads getDefinition and
 * hasChanged.
 */
package com.misalia.app.form.task;

import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.tray.PermissionSet;
import com.misalia.app.api.model.definition.PackageKey;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.Message;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.server.CallbackStep;
import com.misalia.basis.server.ProgressStep;
import com.misalia.basis.server.Scheduling;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.WrappedTask;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.codec.Task;
import com.misalia.basis.util.codec.Supplier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SubmitPackageAction extends SubmissionWorkflow {

	private final WorkspaceId repository;
	private final PackageKey packageRef;
	private final String workspaceId;
	private final Locale locale;
	private final boolean force;
	/**
	 * Package-visible; filled from the submit result during loading.
	 */
	Supplier<Submission> pendingResult;
	/**
	 * Package-visible and not assigned in this class; getDefinition returns it to the compute
	 * step.
	 */
	Submission definition;
	private boolean changed;

	public SubmitPackageAction(
			ApplicationId application,
			ParticipantId submission,
			String scope,
			WorkspaceId repository,
			PackageKey packageRef,
			String workspaceId,
			Locale locale, boolean force) {
		super(application, submission, scope);
		this.repository = repository;
		this.packageRef = packageRef;
		this.workspaceId = workspaceId;
		this.locale = locale;
		this.force = force;
	}

	@Override
	List<ServerTask> loadSubmissions(
			ApplicationId application,
			String scope,
			List<Message> messages) {
		UserAccountOperations userAccount = ServiceLocator.get(
				UserAccountService.class).getOperations();
		AppSession appSession = ServiceLocator.get(
				SessionService.class).getSession(application);
		
		SubmissionTray2 workspaceData =
				appSession.getContexts().findWorkspace(
						repository);
		PermissionSet packageData =
				workspaceData.findPackage(
						packageRef);
		logStep(
				"APPLICATION=" + appSession.application().label() +
						",WORKSPACE=" + workspaceData.getLedgerText() +
						",PACKAGE=" + packageData.label());
		// True when the tray's participant differs from the one submitting; ComputeStep hands it
		// to the auto-approval processor through hasChanged.
		changed =
				(!workspaceData.getParticipantId().equals(submission));
		// The pair's first element is taken as a Supplier of the Submission and its second as the
		// task to track, both through raw casts.
		Pair result =
				workspaceData.submit(
						packageRef, submission,
						userAccount.resolveId(scope),
						workspaceId,
						locale, force);
		
		this.pendingResult = (Supplier) result.first;
		
		List<ServerTask> pendingTasks = new ArrayList<ServerTask>();
		// List order makes the progress step run before the callback step.
		pendingTasks.add(new WrappedTask(new ProgressStep((Task) result.second)));
		pendingTasks.add(new WrappedTask(
				new CallbackStep(new DefinitionAssigner(this), Scheduling.CALLBACK)));
		return pendingTasks;
	}

	@Override
	protected boolean isCompletable() {
		// Always true, so even an empty task list proceeds to the compute step.
		return true;
	}

	@Override
	Submission getDefinition() {
		return definition;
	}

	@Override
	boolean hasChanged() {
		return changed;
	}

	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.of(new String[][] {
				{ "en", "Submit Package" }, //$NON-NLS-1$ //$NON-NLS-2$
				{ "ja", "パッケージ提出" }, //$NON-NLS-1$ //$NON-NLS-2$
		});
	}

	@Override
	protected String getKey() {
		// The key leaves out workspaceId, locale and force.
		return application + "," + scope + "," + repository + "," + //$NON-NLS-1$ //$NON-NLS-2$
				packageRef;
	}
}
