package com.misalia.app.form.task;

import com.misalia.app.common.localledger.Ledger;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.model.submission.SubmissionData;
import com.misalia.basis.label.LocalizedLabel;
import com.misalia.basis.util.lang.Timestamp;

/**
 * Base for tasks that keep a submission's settings. All getters return null until readFrom has
 * been called.
 */
public abstract class SubmissionSettings extends LockedEnvTask {
	
	private Ledger ledger;
	private LocalizedLabel labels;
	private Timestamp cursor;
	private Timestamp filter;

	SubmissionSettings(ApplicationId application) {
		super(application);
	}
	
	protected void readFrom(SubmissionData workspaceData) {
		this.ledger = workspaceData.ledger();
		this.labels = workspaceData.labels();
		// cursor holds the submission time and filter holds the last update time.
		this.cursor = workspaceData.submissionTime();
		this.filter = workspaceData.lastUpdate();
	}
	
	public Ledger getLedger() {
		return ledger;
	}

	public Timestamp getCursor() {
		return cursor;
	}

	public LocalizedLabel getLabels() {
		return labels;
	}

	public Timestamp getFilter() {
		return filter;
	}

}
