package com.misalia.app.uimodel.contributor;

import com.misalia.app.data.model.process.ProcessFilterKind;

/**
 * A choice of the status list's batch action, of kind {@link ProcessFilterKind#ASSIGNED}; it takes rows
 * as {@link ContributorPrimaryFilter} does.
 */
class ContributorAssignedFilter extends ContributorPrimaryFilter {

	ContributorAssignedFilter(ContributorWorkspace owner, ProcessFilterKind kind) {
		super(owner, kind);
	}
}
