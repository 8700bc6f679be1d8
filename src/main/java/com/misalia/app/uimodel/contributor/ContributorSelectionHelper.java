package com.misalia.app.uimodel.contributor;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.misalia.app.data.model.process.ProcessEntry;
import com.misalia.basis.message.OperationResult;

/**
 * The status list's first choice, Print: any row may be checked for it. No print of the checked
 * rows is held by the contributor's sources, so the choice never reports itself ready and the
 * batch button stays disabled for it.
 */
class ContributorSelectionHelper implements ContributorSelector {

	final ContributorWorkspace owner;

	ContributorSelectionHelper(ContributorWorkspace owner) {
		this.owner = owner;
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
		return entry != null;
	}

	@Override
	public String getLabel(Locale locale) {
		return ContributorWorkspace.PRINT_TEXT.get(locale);
	}
}
