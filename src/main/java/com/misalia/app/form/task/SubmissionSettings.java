/*
 * Base for application-locked jobs that expose settings read from a Submission: readFrom copies
 * its ledger, title, submit date and last action date into fields, while setSubmission keeps the
 * Submission itself. These are separate calls, so a subclass has to make both for every getter to
 * return a value; until then the getters return null.
 */
package com.misalia.app.form.task;

import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TimestampValue;

public abstract class SubmissionSettings extends LockedEnvTask {
	
	private Submission submission;
	private LocalLedger ledger;
	private LocalizedString labels;
	private TimestampValue cursor;
	private TimestampValue filter;

	SubmissionSettings(ApplicationId application) {
		super(application);
	}
	
	protected void readFrom(Submission workspaceData) {
		this.ledger = workspaceData.getLocalLedger();
		this.labels = workspaceData.getTitle();
		this.cursor = workspaceData.getSubmitDate();
		this.filter = workspaceData.getLastActionDate();
	}

	/**
	 * Keeps the submission that the task found, null included.
	 */
	protected void setSubmission(Submission submission) {
		this.submission = submission;
	}

	public Submission getSubmission() {
		return submission;
	}
	
	public LocalLedger getLedger() {
		return ledger;
	}

	public TimestampValue getCursor() {
		return cursor;
	}

	public LocalizedString getLabels() {
		return labels;
	}

	public TimestampValue getFilter() {
		return filter;
	}

}
