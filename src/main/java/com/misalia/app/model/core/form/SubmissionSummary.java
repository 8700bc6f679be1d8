package com.misalia.app.model.core.form;

import com.misalia.app.domain.core.submission.Submission;

import java.util.ArrayList;
import java.util.List;

/**
 * The submissions of a package tray that hold a form, as a form's approved data is looked up.
 */
public final class SubmissionSummary {

	private final List<Submission> submissions;

	public SubmissionSummary(final List<Submission> submissions) {
		this.submissions = new ArrayList<Submission>(submissions);
	}

	/** The finally approved submission with the highest sequence number, or null when none is approved. */
	public Submission getLatestApproved() {
		Submission latest = null;
		for (final Submission submission : submissions) {
			if (submission.isApproved() && (latest == null || submission.getSubmissionSeq() > latest.getSubmissionSeq())) {
				latest = submission;
			}
		}
		return latest;
	}
}
