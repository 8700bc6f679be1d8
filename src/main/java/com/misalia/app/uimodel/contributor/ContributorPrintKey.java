/*
 * Provides the key under which a ledger list is kept. The owner's current workspace index is
 * paired with its contribution set, and LedgerListModel.makeKey combines that pair with the
 * application and participant fixed at construction.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.model.ValueProvider;
import com.misalia.app.model.entity.ledger.Application;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.uimodel.editor.LedgerListModel;
import com.misalia.basis.util.codec.Pair;

class ContributorPrintKey implements ValueProvider<Object> {
	
	final Application input;
	
	final ParticipantId selection;
	
	final ContributorUiModel owner;
	
	ContributorPrintKey(ContributorUiModel owner, Application input,
		ParticipantId selection) {
		this.owner = owner;
		this.input = input;
		this.selection = selection;
	}

	@Override
	public Object provide() {

		// Index and set are read on every provide call, so the key follows the workspace selected
		// at that time, while application and participant stay as given.
		Pair key = new Pair(Integer.valueOf(owner.getWorkspaceIndex()), owner.contributionSet);

		return LedgerListModel.makeKey(input, selection, key);

	}
	
}
