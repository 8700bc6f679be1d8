package com.misalia.app.uimodel.contributor;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.misalia.app.data.model.process.ProcessEntry;
import com.misalia.app.data.model.process.ProcessFilterKind;
import com.misalia.basis.message.OperationResult;

/**
 * A choice of the status list's batch action, of kind {@link ProcessFilterKind#PRIMARY}. The rows of
 * the acceptance list do not carry what the viewer may do with them (the server's package entry
 * keeps its permissions and submission to itself), so the choice takes no row and never reports
 * itself ready; it is listed under its kind.
 */
class ContributorPrimaryFilter implements ContributorSelector {

	final ContributorWorkspace owner;

	final ProcessFilterKind kind;

	ContributorPrimaryFilter(ContributorWorkspace owner, ProcessFilterKind kind) {
		this.owner = owner;
		this.kind = kind;
	}

	@Override
	public List<OperationResult> collectEntries(ProcessEntry entry) {
		return Collections.emptyList();
	}

	@Override
	public boolean isComplete() {
		return false;
	}

	@Override
	public boolean isSelectable(ProcessEntry entry) {
		return false;
	}

	@Override
	public String getLabel(Locale locale) {
		return kind.name();
	}
}
