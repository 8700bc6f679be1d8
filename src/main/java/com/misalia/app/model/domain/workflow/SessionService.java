package com.misalia.app.model.domain.workflow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.workflow.Candidate;
import com.misalia.app.api.model.form.Item;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.api.model.tray.Source;
import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationRegistry;
import com.misalia.app.domain.core.submission.ApplicationContext;
import com.misalia.app.domain.core.submission.ApplicationContextRegistry;
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.app.model.core.form.FormRef;
import com.misalia.app.model.core.form.SubmissionSummary;
import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.domain.core.submission.PackageDefinition;
import com.misalia.app.model.core.workflow.WorkspacePackage;
import com.misalia.app.model.key.submission.PackageDefinitionId;

/**
 * Gives the form tasks the session of an application: the application and what its forms,
 * workspaces and processes are read from.
 */
@Singleton
public class SessionService {

	private final ApplicationRegistry registry;

	private final ApplicationContextRegistry contexts;

	private final Map<ApplicationId, AppSession> sessions = new ConcurrentHashMap<>();

	@Inject
	public SessionService(ApplicationRegistry registry, ApplicationContextRegistry contexts) {
		this.registry = registry;
		this.contexts = contexts;
	}

	/**
	 * @return the registry that finds submissions, trays and package definitions across applications
	 */
	public ApplicationContextRegistry getContexts() {
		return contexts;
	}

	/**
	 * @return the session of the application, the same one for every call with an equal ID
	 * @throws IllegalArgumentException when the server holds no application with the ID
	 */
	public AppSession getSession(ApplicationId id) {
		return sessions.computeIfAbsent(id, this::openSession);
	}

	/**
	 * @return a new session of the application, not shared with other callers
	 * @throws IllegalArgumentException when the server holds no application with the ID
	 */
	public AppSession openSession(ApplicationId id) {
		Application application = registry.get(id);
		if (application == null) {
			throw new IllegalArgumentException("no application " + id);
		}
		// The domain registers every application as its open handle.
		return new AppSession((ChangeEvent) application, (ApplicationContext) contexts.getContext(id), contexts);
	}

	/**
	 * @return the package of the definition's ID, with its Excel book
	 */
	public WorkspacePackage getPackage(PackageId id) {
		return new WorkspacePackage((PackageDefinition) contexts.findPackageDefinition((PackageDefinitionId) id));
	}

	/**
	 * @return the submissions of the tray of the referenced submission, when its package's form list
	 *         holds the form; null when there is no such submission or its package has not the form
	 */
	public SubmissionSummary getSubmissionSummary(FormRef form, Source submissionRef) {
		Submission submission = (Submission) contexts.findCandidate(submissionRef);
		if (submission == null) {
			return null;
		}
		DocumentModel forms = submission.getTray().getPackageDefinition().getFormDocument();
		boolean holdsForm = false;
		for (Item item : forms == null ? new ArrayList<Item>() : forms.getForms()) {
			holdsForm |= item.getEdition().equals(form.getForm().getValue());
		}
		if (!holdsForm) {
			return null;
		}
		List<Submission> submissions = new ArrayList<>();
		for (Candidate candidate : submission.getTray().getAssignments()) {
			submissions.add((Submission) candidate);
		}
		return new SubmissionSummary(submissions);
	}
}
