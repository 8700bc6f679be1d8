package com.misalia.app.domain.core.submission;

import java.util.Comparator;

/**
 * Orders the submission states of a workspace by their records (submission key, status, action
 * count), so that the records and status codes built from them keep one order.
 */
final class HashComparator implements Comparator<SubmissionState> {

	private final SubmissionTray2 workspace;

	HashComparator(final SubmissionTray2 workspace) {
		this.workspace = workspace;
	}

	@Override
	public int compare(final SubmissionState left, final SubmissionState right) {
		return String.valueOf(left.record).compareTo(String.valueOf(right.record));
	}
}
