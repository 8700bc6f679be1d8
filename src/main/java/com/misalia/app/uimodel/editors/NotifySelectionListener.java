/*
 * Writes a user account picked in the combo list into the editor's selected row, but only when a
 * row is selected and editable; other picks are ignored.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.domain.core.cache.UserAccount;

class NotifySelectionListener implements SelectionListener<UserAccount> {

	final NotifyListSource owner;

	NotifySelectionListener(NotifyListSource owner) {
		this.owner= owner;
	}

	@Override
	public void selected(int index, UserAccount element) {
		if (owner.owner.getSelectedParticipant() != null && owner.owner.getSelectedParticipant().isEditable()) {
			owner.owner.getSelectedParticipant().setUserAccount(element);
		}
	}

}
