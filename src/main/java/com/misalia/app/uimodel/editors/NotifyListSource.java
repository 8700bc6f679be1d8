/*
 * Builds the combo list of account choices for the participant editor's selected row. It
 * preselects that row's user account and adds a NotifySelectionListener that writes a new pick
 * back.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.app.common.binding.ComboListModel;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.domain.core.cache.UserAccount;

import java.util.List;

import javax.swing.ListModel;

class NotifyListSource implements ListSource {

	final ParticipantEditor owner;

	NotifyListSource(ParticipantEditor owner) {
		this.owner= owner;
	}

	@Override
	public Object getSelected() {
		return owner.getSelectedParticipant();
	}

	@Override
	public ListModel createListModel() {
		UserAccount notifyValue= null;
		if (owner.getSelectedParticipant()!= null) {
			notifyValue= owner.getSelectedParticipant().getUserAccount();
		}

		// The source list is null while no sheet is loaded, and the preselection is null while no
		// row is selected.
		List sources= (owner.participant== null) ? null
			: owner.participant.getAccountChoices();
		return new ComboListModel(
			owner, sources,
			notifyValue, new NotifySelectionListener(this));
	}

}
