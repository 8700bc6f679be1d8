package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.core.entity.record.ContributorRecord;

/**
 * Hands the record chosen in the acceptance list to the process panel.
 */
final class ContributorSnapshotRows implements SelectionListener<ContributorRecord> {

	final ContributorSnapshotFactory owner;

	ContributorSnapshotRows(ContributorSnapshotFactory owner) {
		this.owner = owner;
	}

	@Override
	public void selected(int index, ContributorRecord item) {
		owner.factory.owner.selectRecord(item);
	}
}
