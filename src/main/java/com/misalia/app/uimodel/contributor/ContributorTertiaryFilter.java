package com.misalia.app.uimodel.contributor;

import com.misalia.app.data.model.process.ProcessFilterKind;

/**
 * A choice of the status list's batch action, of kind {@link ProcessFilterKind#TERTIARY}; it takes rows
 * as {@link ContributorPrimaryFilter} does.
 */
class ContributorTertiaryFilter extends ContributorPrimaryFilter {

	ContributorTertiaryFilter(ContributorWorkspace owner, ProcessFilterKind kind) {
		super(owner, kind);
	}
}
